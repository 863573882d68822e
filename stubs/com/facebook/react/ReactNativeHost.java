/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.JSIModulePackage;

import java.util.List;

/**
 * Builds the app's one instance manager from its packages. With the new architecture off, as
 * here, the JSI package and the TurboModule delegate builder are not asked for.
 */
public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactInstanceManager mReactInstanceManager;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  public ReactInstanceManager getReactInstanceManager() {
    if (mReactInstanceManager == null) {
      mReactInstanceManager =
          new ReactInstanceManager(mApplication, getPackages(), getJSMainModuleName(), getUseDeveloperSupport());
    }
    return mReactInstanceManager;
  }

  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();

  protected String getJSMainModuleName() {
    return "index.android";
  }

  protected ReactPackageTurboModuleManagerDelegate.Builder getReactPackageTurboModuleManagerDelegateBuilder() {
    return null;
  }

  protected JSIModulePackage getJSIModulePackage() {
    return null;
  }
}
