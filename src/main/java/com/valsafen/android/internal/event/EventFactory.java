package com.valsafen.android.internal.event;

import com.valsafen.android.internal.util.WebViewJsExecutor;

import org.json.JSONObject;

/**
 * Builds an event of type E from the JSON the player sends for it and the object, of type T, that
 * it happened to.
 */
public interface EventFactory<E, T> {
    E createEvent(WebViewJsExecutor jsExecutor, d_2<E, T> handler, JSONObject eventJson, T target);
}
