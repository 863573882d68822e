/*
 * Prints one line for each utility call so that the outputs can be read in the test log. It
 * asserts nothing, so the run fails only if a call throws.
 */
package com.valsafen.android.internal.util;

import com.google.gson.JsonParser;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WrappedValsaFenViewKt;

/**
 * A few calls of the player utility code and the helpers, with what they give.
 * Run: mvn -B -q test -Dtest=UtilityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UtilityExample {
  @Test
  public void run() throws Exception {
    System.out.println("createDate(\"2020-01-02T03:04:05.678Z\") = "
        + DateUtil.createDate("2020-01-02T03:04:05.678Z").getTime() + " ms");
    // Prints new Date(1500), because parseDate drops the fraction.
    System.out.println("stringifyDate(parseDate(\"1500.9\")) = " + DateUtil.stringifyDate(DateUtil.parseDate("1500.9")));
    // Only builds script tags from the two asset paths; the asset files are not read.
    System.out.println("scripts = " + HtmlTags.scripts(Arrays.asList(AssetPaths.VALSAFEN_JS_PATH, AssetPaths.SERIALIZER_JS_PATH)));
    JSONObject event = new JSONObject("{\"jsObjectRefId\":7,\"liteData\":{\"track\":{\"uid\":3}}}");
    // Prints uid 3 and the cue-map expression for id 7.
    System.out.println("track uid = " + LiteDataExtractor.extractLiteEventTrackUid(event)
        + ", cue ref = " + LiteDataExtractor.extractJsCueObjectRef(new JsonObjectWrapper(event)));
    // The hyphen becomes an underscore and the key is single-quoted: 'en_US'.
    System.out.println("toValidQuotedJsMapKey(\"en-US\") = " + WebViewJsExecutor.toValidQuotedJsMapKey("en-US"));
    System.out.println("app version = " + DeviceUtil.getApplicationVersion(RuntimeEnvironment.getApplication())
        + ", device type = " + DeviceUtil.getDeviceType(RuntimeEnvironment.getApplication()));
    System.out.println("isLowLatency(\"LL_HLS\") = " + WrappedValsaFenViewKt.isLowLatency("LL_HLS"));
    // JSON numbers come out as doubles, so the bitrates print as 1.0 and 2.0.
    System.out.println("toReadableMap = " + WrappedValsaFenViewKt.toReadableMap(
        JsonParser.parseString("{\"source\":{\"type\":\"LL_DASH\",\"bitrates\":[1,2]}}").getAsJsonObject()));
  }
}
