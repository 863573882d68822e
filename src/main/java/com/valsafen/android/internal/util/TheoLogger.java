/*
 * Logging entry points whose bodies are empty, so every call returns without output;
 * PictureInPicture is a tag constant.
 */
package com.valsafen.android.internal.util;

public class TheoLogger {
    public final static String PictureInPicture = "THEO_PictureInPicture";

    public static void logDebug(String tag, String message) {
    }

    public static void logError(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static void logVerbose(String tag, String message) {
    }

    public static void logWarning(String tag, String message) {
    }
}
