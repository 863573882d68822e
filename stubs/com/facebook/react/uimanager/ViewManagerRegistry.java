/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react.uimanager;

import java.util.List;

/** Plain: Fabric's view manager lookup; Fabric is off here. */
public class ViewManagerRegistry {
  public ViewManagerRegistry(List<ViewManager<?, ?>> viewManagers) {
  }
}
