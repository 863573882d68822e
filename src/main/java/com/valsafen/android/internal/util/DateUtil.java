/*
 * Converts between dates and their string forms: ISO-like timestamps with milliseconds and offset,
 * epoch-millisecond numbers, plain year-month-day strings, and a JavaScript "new Date(ms)"
 * expression.
 */
package com.valsafen.android.internal.util;

import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class DateUtil {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    public static Date createDate(String strDate) {
        try {
            // The pattern's Z only accepts numeric offsets such as +0000, so a literal Z (UTC) is
            // rewritten first; any parse failure returns null.
            return DATE_FORMAT.parse(strDate.replace("Z", "+0000"));
        } catch (ParseException e) {
            return null;
        }
    }

    public static String createDateString(Date date) {
        return DATE_FORMAT.format(date);
    }

    public static Date extractEventDate(JSONObject liteEventData) {
        JsonObjectWrapper json = new JsonObjectWrapper(liteEventData);
        return DateUtil.createDate(json.getString("date"));
    }

    public static Date parseDate(String value) {
        if(value.equals("null")) return null;
        // BigDecimal accepts fractional or exponent forms; longValue drops the fraction, so
        // "1500.9" becomes epoch millisecond 1500. The string "null" maps to a null date.
        BigDecimal d = new BigDecimal(value);
        return new Date(d.longValue());
    }


    public static Calendar parseSimpleDateStringToCalendar(String simpleDate){
        if(simpleDate == null) return null;
        // Parsed in the default time zone, so the Calendar is set to local midnight of that day;
        // unparseable input returns null.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = dateFormat.parse(simpleDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        Calendar myCal = Calendar.getInstance();
        myCal.setTime(date);
        return myCal;
    }

    public static String stringifyDate(Date date) {
        // Produces JavaScript source, e.g. a date with getTime 1500 becomes "new Date(1500)".
        return "new Date(" + date.getTime() + ")";
    }
}
