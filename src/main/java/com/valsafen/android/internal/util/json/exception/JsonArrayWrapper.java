/*
 * Wraps a JSONArray so that index reads throw an unchecked exception instead of JSONException.
 */
package com.valsafen.android.internal.util.json.exception;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads a JSONArray with JSONException turned unchecked, as JsonObjectWrapper does.
 */
public class JsonArrayWrapper {
    private final JSONArray json;

    public JsonArrayWrapper(JSONArray json) {
        this.json = json;
    }

    public int length() {
        return json.length();
    }

    public int getInt(int index) {
        try {
            // An index out of range, or an element org.json cannot read as an int, ends up here
            // with the JSONException as the cause.
            return json.getInt(index);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
