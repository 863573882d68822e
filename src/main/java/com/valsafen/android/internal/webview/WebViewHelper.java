package com.valsafen.android.internal.webview;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the listeners of a WebView's two stages and fires them, in the order they were added, each
 * time the WebView reaches that stage.
 */
public class WebViewHelper {
    private final List<OnLoadStoppedListener> onLoadStoppedListeners = new ArrayList<>();
    private final List<OnLoadStoppedListener> onUserScriptExecutedListeners = new ArrayList<>();

    public void addOnLoadStoppedListener(OnLoadStoppedListener listener) {
        onLoadStoppedListeners.add(listener);
    }

    public void addOnUserScriptExecutedListener(OnLoadStoppedListener listener) {
        onUserScriptExecutedListeners.add(listener);
    }

    public void onLoadStopped() {
        fire(onLoadStoppedListeners);
    }

    public void onUserScriptExecuted() {
        fire(onUserScriptExecutedListeners);
    }

    /**
     * Fires a copy, so a listener may add another without disturbing this round.
     */
    private static void fire(List<OnLoadStoppedListener> listeners) {
        for (OnLoadStoppedListener listener : new ArrayList<>(listeners)) {
            listener.handleEvent();
        }
    }
}
