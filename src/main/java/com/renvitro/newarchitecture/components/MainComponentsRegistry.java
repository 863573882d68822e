/*
 * Hands a Fabric ComponentFactory to native code. The static block loads fabricjni before any
 * instance calls the native initHybrid, and the returned HybridData is kept for this instance's
 * lifetime.
 */
package com.renvitro.newarchitecture.components;

import com.facebook.jni.HybridData;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.soloader.SoLoader;

public class MainComponentsRegistry {

  static {
    SoLoader.loadLibrary("fabricjni");
  }

  private final HybridData mHybridData;

  private MainComponentsRegistry(ComponentFactory componentFactory) {
    mHybridData = initHybrid(componentFactory);
  }

  public static MainComponentsRegistry register(ComponentFactory factory) {
    return new MainComponentsRegistry(factory);
  }

  private native HybridData initHybrid(ComponentFactory componentFactory);
}
