/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react.fabric;

/** Plain: Fabric's native component factory; Fabric is off here. */
public class ComponentFactory {
}
