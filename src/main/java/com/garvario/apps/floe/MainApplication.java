/*
 * Android application entry point that gives React Native one host, made once per application.
 * onCreate initialises SoLoader so native libraries can be loaded.
 */
package com.garvario.apps.floe;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.renvitro.newarchitecture.MainApplicationReactNativeHost;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost mReactNativeHost = new MainApplicationReactNativeHost(this);

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    SoLoader.init(this, /* native exopackage */ false);
  }
}
