package com.valsafen.android.internal.webview;

/**
 * Told when the WebView reaches a stage: its page has stopped loading, or its user scripts ran.
 */
public interface OnLoadStoppedListener {
    void handleEvent();
}
