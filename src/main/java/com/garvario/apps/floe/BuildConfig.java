package com.garvario.apps.floe;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garvario.apps.floe";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 552;
  public static final String VERSION_NAME = "1.4.3";
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
