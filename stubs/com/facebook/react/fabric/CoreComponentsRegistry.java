/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react.fabric;

/** Plain: Fabric's native core components; Fabric is off here. */
public class CoreComponentsRegistry {
  public static void register(ComponentFactory componentFactory) {
  }
}
