package com.valsafen.android.internal.webview;

import android.view.View;
import android.webkit.ValueCallback;

import com.valsafen.android.internal.PlayerException;

/**
 * The player's WebView as the rest of the player uses it.
 */
public interface CustomWebView {
    WebViewHelper getWebViewHelper();

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    View getAsView() throws PlayerException;

    String getUserAgentString();

    void addJavascriptInterface(Object object, String name);
}
