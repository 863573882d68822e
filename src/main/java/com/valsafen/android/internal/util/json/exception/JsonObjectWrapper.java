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

    public String getString(String key) {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public int getInt(String key) {
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public boolean getBoolean(String key) {
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JSONObject getJSONObject(String key) {
        try {
            return json.getJSONObject(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JSONArray getJSONArray(String key) {
        try {
            return json.getJSONArray(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
