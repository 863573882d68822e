/*
 * Reads fields from events whose payload sits under a nested "liteData" object. Most methods first
 * unwrap that object and then read the requested key as a boolean, array, object or Gson-built
 * type. The JSONObject overloads wrap their input and delegate to the wrapper versions. The
 * mirroring-reference methods instead read jsObjectRefId from the top level and turn it into a
 * JavaScript lookup expression.
 */
package com.valsafen.android.internal.util;

import com.google.gson.Gson;
import com.valsafen.android.internal.util.json.exception.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import org.json.JSONObject;

public class LiteDataExtractor {

    /**
     * Every liteData accessor goes through here, so an event without a "liteData" object fails at
     * this step.
     */
    private static JsonObjectWrapper getLiteData(JsonObjectWrapper json) {
        return new JsonObjectWrapper(json.getJSONObject("liteData"));
    }

    public static boolean extractBooleanFromLiteData(JsonObjectWrapper json, String key) {
        return getLiteData(json).getBoolean(key);
    }

    public static JsonArrayWrapper extractJSONArrayFromLiteData(JsonObjectWrapper json, String key) {
        return new JsonArrayWrapper(getLiteData(json).getJSONArray(key));
    }

    public static JsonObjectWrapper extractJSONObjectFromLiteData(JsonObjectWrapper json, String key) {
        return new JsonObjectWrapper(getLiteData(json).getJSONObject(key));
    }

    public static JSONObject extractJSONObjectFromLiteData(JSONObject json, String key) {
        JsonObjectWrapper wrappedLiteEvent = new JsonObjectWrapper(json);
        JsonObjectWrapper liteData = getLiteData(wrappedLiteEvent);
        return liteData.getJSONObject(key);
    }


    /**
     * jsObjectRefId -1 means no JS-side object. Otherwise returns a JS lookup expression, e.g. id
     * 7 gives "valsafenEventProcessors.cueMirroringMap.get(7)".
     */
    public static String extractJsCueObjectRef(JsonObjectWrapper json) {
        int cueLookupId = json.getInt("jsObjectRefId");
        if (cueLookupId == -1) {
            return null;
        } else {
            return "valsafenEventProcessors.cueMirroringMap.get(" + cueLookupId +  ")";
        }
    }

    public static String extractJsCueObjectRef(JSONObject json) {
        JsonObjectWrapper wrappedLiteEvent = new JsonObjectWrapper(json);
        return extractJsCueObjectRef(wrappedLiteEvent);
    }

    public static String extractJsTrackObjectRef(JsonObjectWrapper json) {
        int trackLookupId = json.getInt("jsObjectRefId");
        // Same -1 rule as the cue variant but looks up trackMirroringMap, e.g. id 3 gives
        // "valsafenEventProcessors.trackMirroringMap.get(3)".
        return trackLookupId == -1 ? null : "valsafenEventProcessors.trackMirroringMap.get(" + trackLookupId +  ")";
    }

    public static <E> E parseObjectFromLiteData(JsonObjectWrapper json, String key, Class<E> clazz) {
        String value;
        // Enum values are stored as a plain string under the key, while other types are a JSON
        // object whose text Gson deserializes into the class.
        if (clazz.isEnum()) {
            value = getLiteData(json).getString(key);
        } else {
            JSONObject item = getLiteData(json).getJSONObject(key);
            value = item.toString();
        }
        return new Gson().fromJson(value, clazz);    }

    public static JsonObjectWrapper extractLiteEventTrack(JsonObjectWrapper json) {
        return extractJSONObjectFromLiteData(json, "track");
    }

    /**
     * Reads liteData.track.uid, so both the track object and its uid must be present.
     */
    public static int extractLiteEventTrackUid(JSONObject json) {
        JsonObjectWrapper wrappedLiteEvent = new JsonObjectWrapper(json);
        JsonObjectWrapper track = extractLiteEventTrack(wrappedLiteEvent);
        return track.getInt("uid");
    }
}
