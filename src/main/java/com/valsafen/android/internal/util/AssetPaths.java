/*
 * Constants giving asset-relative paths for the player's HTML template, stylesheets and scripts,
 * all built under one shared folder prefix. readAsset turns any of these paths into the asset's
 * text for the caller.
 */
package com.valsafen.android.internal.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Asset paths relative to the assets root. The trailing slash in VALSAFEN_LIB_PATH is needed by
 * every concatenation below, e.g. "valsafen/ui.css".
 */
public class AssetPaths {
    public static final String VALSAFEN_LIB_PATH = "valsafen/";
    public static final String PLAYER_TEMPLATE_HTML = VALSAFEN_LIB_PATH + "player.template.html";
    public static final String SDK_UI_CSS_PATH = VALSAFEN_LIB_PATH + "sdk-ui.css";

    public static final String EVENT_PROCESSORS_JS_PATH = VALSAFEN_LIB_PATH + "event-processors.js";
    public static final String VALSAFEN_SDK_UTILS_JS_PATH = VALSAFEN_LIB_PATH + "sdk-utils.js";

    public static final String VALSAFEN_JS_PATH = VALSAFEN_LIB_PATH + "ValsaFen.js";
    public static final String VALSAFEN_CHROMELESS_JS_PATH = VALSAFEN_LIB_PATH + "ValsaFen.chromeless.js";
    public static final String SERIALIZER_JS_PATH = VALSAFEN_LIB_PATH + "serializer.js";
    public static final String CALLBACK_UTILS_JS = VALSAFEN_LIB_PATH + "javascript-interface-callback-utils.js";

    public static final String VALSAFEN_UI_CSS_PATH = VALSAFEN_LIB_PATH + "ui.css";

    public static final String PIP_JS_PATH = VALSAFEN_LIB_PATH + "pip-utils.js";
    public static final String FULLSCREEN_JS_PATH = VALSAFEN_LIB_PATH + "fullscreen.js";
    public static final String VALSAFEN_CONVIVA_JS = VALSAFEN_LIB_PATH + "conviva.js";
    public static final String CONVIVA_SDK_JS = VALSAFEN_LIB_PATH + "conviva-core-sdk.min.js";
    public static final String CACHE_HELPER_JS = VALSAFEN_LIB_PATH + "cache-helper.js";
    public static final String CHROMECAST_SENDER_JS = VALSAFEN_LIB_PATH + "chromecast-sender.js";
    public static final String SEGMENT_DOWNLOAD_HELPER_JS = VALSAFEN_LIB_PATH + "segment-download-helper.js";

    /**
     * Opens the asset through the context's AssetManager and hands the stream to
     * StreamUtil.streamToString to get the text, e.g. readAsset(PLAYER_TEMPLATE_HTML, context)
     * returns the template's contents.
     */
    public static String readAsset(String asset, Context context) {
        try {
            AssetManager assets = context.getAssets();
            final InputStream stream = assets.open(asset);
            return StreamUtil.streamToString(stream);
        } catch (IOException e) {
            // An IOException, such as a path missing from the assets, is rethrown unchecked, so
            // callers need no try block but get a RuntimeException instead of null.
            throw new RuntimeException(e);
        }
    }
}
