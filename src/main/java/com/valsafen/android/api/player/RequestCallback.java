/*
 * Callback given the result, of type T, of an asynchronous request.
 */
package com.valsafen.android.api.player;

public interface RequestCallback<T> {
    void handleResult(T result);
}
