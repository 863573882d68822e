/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react.bridge;

import java.util.List;

public class Arguments {
  public static WritableMap createMap() {
    return new WritableNativeMap();
  }

  public static WritableArray createArray() {
    return new WritableNativeArray();
  }

  /** Strings only: what the callers pass. */
  public static WritableArray fromList(List<String> list) {
    WritableArray array = createArray();
    for (String value : list) {
      array.pushString(value);
    }
    return array;
  }
}
