package com.valsafen.android.internal.util;

import android.content.Context;

import java.io.File;

/**
 * This class is used to access the storage used for saving segments delivered by cache and to abstract
 * deletion operations on said storage.
 */
public final class SegmentStorage {

    /**
     *  Ensures the online segments directory is cleaned up at most once.
     */
    private static boolean cleanAllWasCalled = false;

    /**
     * Paths are relative to context.getFilesDir(), giving files/theostorage/segments/cache/ and
     * files/theostorage/segments/online/.
     */
    private static final String THEO_DIRECTORY_PATH = "theostorage/";

    private static final String SEGMENTS_DIRECTORY_PATH = THEO_DIRECTORY_PATH + "segments/";

    private static final String CACHED_SEGMENTS_DIRECTORY_NAME = "cache";

    static final String CACHED_SEGMENTS_DIRECTORY_PATH = SEGMENTS_DIRECTORY_PATH + CACHED_SEGMENTS_DIRECTORY_NAME + '/';

    private static final String ONLINE_SEGMENTS_DIRECTORY_NAME = "online";

    static final String ONLINE_SEGMENTS_DIRECTORY_PATH = SEGMENTS_DIRECTORY_PATH + ONLINE_SEGMENTS_DIRECTORY_NAME + '/';

    private static File getFilesDirectory(final Context context) {
        return context.getFilesDir();
    }

    public static File getCacheDir(final Context context) {
        return new File(getFilesDirectory(context), CACHED_SEGMENTS_DIRECTORY_PATH);
    }

    public static File getOnlineDir(final Context context) {
        return new File(getFilesDirectory(context), ONLINE_SEGMENTS_DIRECTORY_PATH);
    }

    public static void maybeCleanupOnlineDir(final Context context) {
        // The flag is static, so cleanup runs once per process whatever the context. It is set
        // before deleting, so a failed cleanup is not retried.
        if (cleanAllWasCalled) {
            return;
        }
        cleanAllWasCalled = true;
        FileUtil.silentlyDeleteDirRec(getOnlineDir(context));
    }
}
