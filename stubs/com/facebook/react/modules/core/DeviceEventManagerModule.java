/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
  /** The JavaScript module that hands events to JavaScript's DeviceEventEmitter listeners. */
  public interface RCTDeviceEventEmitter {
    void emit(String eventName, Object data);
  }
}
