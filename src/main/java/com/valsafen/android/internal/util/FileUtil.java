/*
 * File deletion helpers that report failure through return values or swallow it instead of
 * throwing. URL strings are mapped to files through their path, and directories are removed
 * depth-first.
 */
package com.valsafen.android.internal.util;

import android.net.Uri;
import android.util.Log;

import java.io.File;

public class FileUtil {
    private static final String TAG = "FileUtil";

    private static void logDeleteFailure() {
        Log.d(TAG, "Failed to remove persisted segment.");
    }

    public static boolean deleteFile(String url) {
        return deleteFile(parseFileUrl(url));
    }

    /**
     * Any exception while parsing the URL or building the File, including a URL without a path,
     * yields null.
     */
    public static File parseFileUrl(String url) {
        try {
            return new File(Uri.parse(url).getPath());
        } catch (Exception e) {
            // Continue, we'll return null in the end
        }
        return null;
    }

    public static void silentlyDeleteDirRec(File dir) {
        try {
            if (!dir.exists()) {
                return;
            }
            if (dir.isDirectory()) {
                // Children are deleted before the directory itself because File.delete fails on a
                // non-empty directory; any exception stops the walk silently.
                for(File file: dir.listFiles()) {
                    silentlyDeleteDirRec(file);
                }
            }
            deleteFile(dir, false);
        } catch (Exception e) {
            // Fail silently
        }
    }

    public static boolean deleteFile(File f) {
        return deleteFile(f, true);
    }

    public static boolean deleteFile(File f, boolean verbose) {
        if (f == null) {
            return false;
        }

        try {
            // A file that is already absent counts as deleted and returns true; a null file
            // returns false.
            if (!f.exists()) {
                return true;
            }

            return f.delete();
        } catch (Exception e) {
            logDeleteFailure();
        }

        return false;
    }
}
