package com.valsafen.android.internal.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runOrPostToMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
