/*
 * Reads typed values from a JSONObject. Every getter goes through the private read helper, which
 * turns JSONException into IllegalArgumentException, so callers need no try/catch.
 */
package com.valsafen.android.internal.util.json.exception;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a JSONObject with JSONException turned unchecked: a missing key or a wrong type throws
 * IllegalArgumentException.
 */
public class JsonObjectWrapper {
    private final JSONObject json;

    public JsonObjectWrapper(JSONObject json) {
        this.json = json;
    }

    /**
     * A lambda type that may throw the checked JSONException, which the java.util.function types
     * cannot declare.
     */
    private interface Read<T> {
        T from(JSONObject json) throws JSONException;
    }

    /**
     * The original JSONException stays as the cause, so the missing key or wrong type still shows
     * in the stack trace.
     */
    private <T> T read(Read<T> read) {
        try {
            return read.from(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getString(String key) {
        return read(json -> json.getString(key));
    }

    public int getInt(String key) {
        return read(json -> json.getInt(key));
    }

    public boolean getBoolean(String key) {
        return read(json -> json.getBoolean(key));
    }

    public JSONObject getJSONObject(String key) {
        return read(json -> json.getJSONObject(key));
    }

    public JSONArray getJSONArray(String key) {
        return read(json -> json.getJSONArray(key));
    }
}
