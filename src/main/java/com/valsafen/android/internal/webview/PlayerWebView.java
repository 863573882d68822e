package com.valsafen.android.internal.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The CustomWebView on Android's own WebView. When its page has loaded, the page's scripts have
 * run: it reports the load-stopped stage, then the user-script stage.
 */
public class PlayerWebView extends WebView implements CustomWebView {
    private final WebViewHelper webViewHelper = new WebViewHelper();

    @SuppressLint("SetJavaScriptEnabled")
    public PlayerWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webViewHelper.onLoadStopped();
                webViewHelper.onUserScriptExecuted();
            }
        });
    }

    @Override
    public WebViewHelper getWebViewHelper() {
        return webViewHelper;
    }

    @Override
    public View getAsView() {
        return this;
    }

    @Override
    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }
}
