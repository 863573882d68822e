/*
 * Runs JavaScript in the player's WebView once the page is ready, and reaches it in other ways:
 * adding JavaScript interfaces, reading the user agent and fetching the advertising ID. Two flags
 * track readiness, set by listeners registered in the constructor, one for page load stopped and
 * one for user scripts executed. Until a flag is set, each call registers its own listener on the
 * same helper to run its script later. Scripts always reach evaluateJavascript through
 * ThreadUtil.runOrPostToMainThread, as WebView requires the main thread.
 */
package com.valsafen.android.internal.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.ValueCallback;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.valsafen.android.api.player.DoneCallback;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.internal.PlayerException;
import com.valsafen.android.internal.webview.CustomWebView;
import com.valsafen.android.internal.webview.OnLoadStoppedListener;

public class WebViewJsExecutor {


    private final CustomWebView webview;
    /**
     * Set once the page load stops; gates execute.
     */
    private boolean valsafenReadyInJS = false;
    /**
     * Set once user scripts have run; gates executeUserScript.
     */
    private boolean userScriptsExecutedInJS = false;
    /**
     * Shared callback that discards script results; execute(js) uses it.
     */
    public static final ValueCallback<String> NOOP_HANDLER = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String value) {
            /* Do nothing. */
        }
    };

    /**
     * Wraps a key in single quotes and sanitizes the wrapped key
     * so it is a valid array key in JavaScript.
     * @param key the key to sanitize.
     * @return the sanitized wrapped key.
     */
    public static String toValidQuotedJsMapKey(String key) {
        if (key == null) {
             return null;
        } else {
            // Non-alphanumeric characters become underscores, e.g. "my-key.1" gives "'my_key_1'",
            // so different keys such as "a-b" and "a.b" end up identical.
            return  "'" + sanitizeKey(key) + "'";
        }
    }

    /**
     * Sanitize key strings to be usable as keys in JavaScript maps.
     * @param key the key to sanitize.
     * @return the sanitized key.
     */
    private static String sanitizeKey(String key) {
        // Any non-alphanumeric character is replaced with an underscore.
        String pattern = "[^A-Za-z0-9]";
        // Replace the pattern with an underscore
        return key.replaceAll(pattern, "_");
    }

    public WebViewJsExecutor(CustomWebView webview) {
        this.webview = webview;

        // Registered before any execute call can add its own listener.
        webview.getWebViewHelper().addOnLoadStoppedListener(new OnLoadStoppedListener() {
            @Override
            public void handleEvent() {
                valsafenReadyInJS = true;
            }
        });

        webview.getWebViewHelper().addOnUserScriptExecutedListener(new OnLoadStoppedListener() {
            @Override
            public void handleEvent() {
                userScriptsExecutedInJS = true;
            }
        });
    }

    public void execute(String js) {
        execute(js, NOOP_HANDLER);
    }

    /**
     * Same flow as execute, but waits for the user-scripts signal instead of page load.
     */
    public void executeUserScript(final String js, final ValueCallback<String> callback){
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (webview != null) {
                    webview.evaluateJavascript(js, callback);
                }
            }
        };

        // Once the flag is set, the script runs at once; before that it is deferred to the
        // listener.
        if (userScriptsExecutedInJS) {
            ThreadUtil.runOrPostToMainThread(runnable);
        } else {
            webview.getWebViewHelper().addOnUserScriptExecutedListener(new OnLoadStoppedListener() {
                @Override
                public void handleEvent() {
                    ThreadUtil.runOrPostToMainThread(runnable);
                }
            });
        }
    }

    /**
     * Results are cached in AdvertisingIdTask statics, so only the first call in the process
     * starts a background fetch that succeeds or fails; later calls answer immediately from the
     * cache.
     */
    public void getAdvertisingId(RequestCallback<String> callback) {
        if (AdvertisingIdTask.isAdvertisingIdFetchFailed()){
            // no need to retry, fetch failed already
            callback.handleResult(null);
            return;
        }
        if (AdvertisingIdTask.getAdvertisingID() != null) {
            // id already fetched, just reuse
            callback.handleResult(AdvertisingIdTask.getAdvertisingID());
            return;
        }
        AdvertisingIdTask asyncTask;
        try {
            // With no view context, the callback gets null.
            asyncTask = new AdvertisingIdTask(webview.getAsView().getContext(), callback);
        } catch (PlayerException ignored) {
            callback.handleResult(null);
            return;
        }
        // The lookup runs in doInBackground off the main thread, and the callback gets the result
        // in onPostExecute.
        asyncTask.execute();
    }

    public String getUserAgentString() {
        return webview.getUserAgentString();
    }

    /**
     * Adapts a DoneCallback: the script's result string is ignored, and a null callback is
     * allowed.
     */
    public void execute(String js, final DoneCallback callback) {
        execute(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {
                if (callback == null) {
                    return;
                }
                callback.handleResult();
            }
        });
    }

    /**
     * Each script is queued behind its own listener while the page is not ready, so nothing runs
     * before the load stops.
     */
    public void execute(final String js, final ValueCallback<String> callback) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (webview != null ) {
                    webview.evaluateJavascript(js, callback);
                }
            }
        };

        if (valsafenReadyInJS) {
            ThreadUtil.runOrPostToMainThread(runnable);
        } else {
            webview.getWebViewHelper().addOnLoadStoppedListener(new OnLoadStoppedListener() {
                @Override
                public void handleEvent() {
                    ThreadUtil.runOrPostToMainThread(runnable);
                }
            });
        }
    }

    /**
     * Posted to the main thread without waiting for the ready flag, unlike execute.
     */
    public void addJavaScriptInterface(final Object jsInterfaceObject, final String name) {
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                webview.addJavascriptInterface(jsInterfaceObject, name);
            }
        });
    }

    /**
     * Background fetch of the advertising ID whose outcome is stored in static fields shared by
     * every WebViewJsExecutor.
     */
    private static class AdvertisingIdTask extends AsyncTask<Void, Void, String> {
        private Context context;
        private RequestCallback callback;
        /**
         * Holds the first successfully fetched ID; once set, getAdvertisingId reuses it.
         */
        private static String advertisingID = null;
        private static boolean advertisingIdFetchFailed = false;

        public AdvertisingIdTask(Context context, RequestCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        static boolean isAdvertisingIdFetchFailed() {
            return wasAdvertisingIdFetchFailed();
        }

        private static boolean wasAdvertisingIdFetchFailed() {
            return advertisingIdFetchFailed;
        }

        public static String getAdvertisingID() {
            return advertisingID;
        }


        @Override
        protected String doInBackground(Void... params) {
            try {
                // The ID is stored before returning so later getAdvertisingId calls reuse it.
                advertisingID = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                return advertisingID;
            } catch (Exception | NoClassDefFoundError ignored) {
                Log.d("", "Error retrieving advertising id");
                advertisingIdFetchFailed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String advertisingId) {
            // Runs on the main thread and receives null when the fetch failed.
            callback.handleResult(advertisingId);
        }
    }
}
