/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/**
 * Plain: TurboModules belong to the new architecture, which is off here, so nothing builds one.
 */
public abstract class ReactPackageTurboModuleManagerDelegate {
  protected ReactPackageTurboModuleManagerDelegate(ReactApplicationContext context, List<ReactPackage> packages) {
  }

  protected abstract HybridData initHybrid();

  protected synchronized void maybeLoadOtherSoLibraries() {
  }

  public abstract static class Builder {
    protected abstract ReactPackageTurboModuleManagerDelegate build(ReactApplicationContext context, List<ReactPackage> packages);
  }
}
