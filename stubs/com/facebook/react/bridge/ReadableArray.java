/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
  /** The values, nested maps and arrays as HashMap and ArrayList. */
  ArrayList<Object> toArrayList();
}
