/*
 * Supplies a TurboModule manager delegate whose native half lives in the app's own shared library.
 * The nested Builder lets the framework build it from a context and a package list. initHybrid and
 * canCreateTurboModule are implemented natively.
 */
package com.renvitro.newarchitecture.modules;

import com.facebook.jni.HybridData;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import java.util.List;

public class MainApplicationTurboModuleManagerDelegate extends ReactPackageTurboModuleManagerDelegate {

  protected MainApplicationTurboModuleManagerDelegate(
      final ReactApplicationContext context, final List<ReactPackage> packages) {
    super(context, packages);
  }

  public static class Builder
      extends ReactPackageTurboModuleManagerDelegate.Builder {
    @Override
    protected MainApplicationTurboModuleManagerDelegate build(
        final ReactApplicationContext context, final List<ReactPackage> packages) {
      return new MainApplicationTurboModuleManagerDelegate(context, packages);
    }
  }

  private static volatile boolean sIsSoLibraryLoaded;

  @Override
  protected native HybridData initHybrid();

  native boolean canCreateTurboModule(String moduleName);

  @Override
  protected synchronized void maybeLoadOtherSoLibraries() {
    // The static flag is set only after loadLibrary returns, so later calls skip SoLoader and a
    // load that threw is tried again on the next call.
    if (!sIsSoLibraryLoaded) {
      SoLoader.loadLibrary("floe_appmodules");
      sIsSoLibraryLoaded = true;
    }
  }
}
