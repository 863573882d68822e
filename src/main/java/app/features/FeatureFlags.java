/*
 * Fixes at compile time which optional features this release build includes. Of the feature flags,
 * only UI, DASH and HLS are true, and DEBUG is false.
 */
package app.features;

public final class FeatureFlags {
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.valsafen.android.common";
  public static final boolean DEBUG = false;

  /**
   * These are static final boolean constants, so Java inlines them into callers. Code guarded by a
   * false flag can be dropped at compile time, and changing a value means recompiling the code
   * that reads it.
   */
  public static final boolean FEATURE_ADS = false;
  public static final boolean FEATURE_CACHE = false;
  public static final boolean FEATURE_UI = true;
  public static final boolean FEATURE_VR = false;
  public static final boolean FEATURE_CHROMECAST = false;
  public static final boolean FEATURE_CONVIVA = false;
  public static final boolean FEATURE_MEDIATAILOR = false;
  public static final boolean FEATURE_YOSPACE = false;
  public static final boolean FEATURE_VERIZONMEDIA = false;
  public static final boolean FEATURE_SPOTX = false;
  
  public static final boolean FEATURE_MOAT = false;
  public static final boolean FEATURE_EXOPLAYER = false;

  /**
   * Among the streaming-format flags, DASH and HLS are on and the legacy HLS path stays off.
   */
  public static final boolean FEATURE_DASH = true;
  public static final boolean FEATURE_HLS = true;
  public static final boolean FEATURE_HLS_LEGACY = false;
  public static final boolean FEATURE_GOOGLE_DAI = false;
  public static final boolean FEATURE_YOUBORA = false;
  public static final boolean FEATURE_AGAMA = false;
}
