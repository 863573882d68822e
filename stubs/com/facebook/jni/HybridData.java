/* Stand-in for React Native's fbjni: holds a native peer; no native code runs here. */
package com.facebook.jni;

public class HybridData {
}
