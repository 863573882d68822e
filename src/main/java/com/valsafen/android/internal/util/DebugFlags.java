package com.valsafen.android.internal.util;

/**
 * FORCE_XWALK is non-final, so it can change at runtime, unlike ENABLE_REMOTE_DEBUG.
 */
public class DebugFlags {

    /**
     * To enable remote debugging.
     */
    public static final boolean ENABLE_REMOTE_DEBUG = false;

    /**
     * To force the XWalk engine.
     */
    public static boolean FORCE_XWALK = false;
}
