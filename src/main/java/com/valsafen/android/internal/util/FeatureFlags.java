package com.valsafen.android.internal.util;

/**
 * Represents the ValsaFen feature flags.
 */
public final class FeatureFlags {

    /**
     * If the ads flag is true, ads feature will be available.
     */
    public static final boolean ADS = false;

    /**
     * If the chromecast flag is true, chromecast feature will be available.
     */
    public static final boolean CHROMECAST = false;

    /**
     * If the conviva flag is true, the conviva integration will be available.
     */
    public static final boolean CONVIVA = false;

    /**
     * If the cache flag is true, caching feature will be available.
     */
    public static final boolean CACHE = false;

    /**
     * If the MOAT flag is true, the MOAT integration will be available.
     */
    public static final boolean MOAT = false;

    /**
     * If the youbora flag is true, the youbora integration will be available.
     */
    public static final boolean YOUBORA = false;

    /**
     * If the mediatailor flag is true, the mediatailor integration will be available.
     */
    public static final boolean MEDIATAILOR = false;

    /**
     * If the Spot X flag is true, the Spot X integration will be available.
     */
    public static final boolean SPOTX = false;

    /**
     * If the VR flag is true, the VR feature will be available.
     */
    public static final boolean VR = false;

    /**
     * If the VerizonMedia flag is true, the VerizonMedia integration will be available.
     */
    public static final boolean VERIZONMEDIA = false;

    /**
     * If the dash flag is true, DASH feature will be available.
     */
    public static final boolean DASH = true;

    /**
     * If the HLS flag is true, HLS feature will be available.
     */
    public static final boolean HLS = true;


    /**
     * If the experimental HLS flag is true, experimental HLS feature will be available.
     */
    public static final boolean HLS_LEGACY = false;

    /**
     * If the UI flag is true, the UI integration will be available.
     */
    public static final boolean UI = true;

    /**
     * If the googleDAI flag is true, the Google DAI integration will be available.
     */
    public static final boolean GOOGLE_DAI = false;

    /**
     * If the yospace flag is true, the yospace integration will be available.
     */
    public static final boolean YOSPACE = false;

        /**
     * If the exoPlayer flag is true, the exo player feature will be available.
     */
    public static final boolean EXOPLAYER = false;

 /**
     * If the AGAMA flag is true, the DAI agama integration will be available.
     */
    public static final boolean AGAMA = false;
}
