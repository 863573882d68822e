/*
 * Callback told that an asynchronous request finished, with no result.
 */
package com.valsafen.android.api.player;

public interface DoneCallback {
    void handleResult();
}
