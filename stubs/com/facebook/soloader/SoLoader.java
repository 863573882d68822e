/* Stand-in for SoLoader (React Native's native library loader). */
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
  public static void init(Context context, boolean nativeExopackage) {
  }

  /** Only the JVM's own library path is searched: React Native's native libraries are not here. */
  public static boolean loadLibrary(String shortName) {
    System.loadLibrary(shortName);
    return true;
  }
}
