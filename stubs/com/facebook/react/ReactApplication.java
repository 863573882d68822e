/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
