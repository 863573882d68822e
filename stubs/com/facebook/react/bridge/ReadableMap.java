/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
  /** The values, nested maps and arrays as HashMap and ArrayList. */
  HashMap<String, Object> toHashMap();
}
