/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react.bridge;

/** Plain: holds the JavaScript runtime of the new architecture, which is off here. */
public class JavaScriptContextHolder {
}
