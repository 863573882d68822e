/*
 * Holds compile-time constants for a release build: flavor label, library package name, disabled
 * debug and unified flags, and two version strings.
 */
package app.build;

public final class BuildInfo {
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "minapi21";
  public static final String LIBRARY_PACKAGE_NAME = "com.valsafen.android";
  public static final boolean DEBUG = false;
  public static final boolean UNIFIED_ANDROID = false;
  
  public static final String VALSAFEN_VERSION = "4.9.1";
  public static final String VALSAFEN_SUITE_VERSION = "2023.1.3";
}
