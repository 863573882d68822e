/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the React context with the packages' native modules, and passes the host's lifecycle to
 * it. The JavaScript bundle named by the JS main module is not part of this program.
 */
public class ReactInstanceManager {
  private final Application mApplication;
  private final List<ReactPackage> mPackages;
  private final String mJSMainModulePath;
  private final boolean mUseDeveloperSupport;
  private ReactApplicationContext mCurrentReactContext;
  private List<ViewManager<?, ?>> mViewManagers;

  ReactInstanceManager(Application application, List<ReactPackage> packages, String jsMainModulePath, boolean useDeveloperSupport) {
    mApplication = application;
    mPackages = packages;
    mJSMainModulePath = jsMainModulePath;
    mUseDeveloperSupport = useDeveloperSupport;
  }

  public String getJSMainModulePath() {
    return mJSMainModulePath;
  }

  public boolean getDevSupportEnabled() {
    return mUseDeveloperSupport;
  }

  /**
   * Creates the context once: each package's native modules are registered and initialized.
   */
  public void createReactContextInBackground() {
    if (mCurrentReactContext != null) {
      return;
    }
    ReactApplicationContext context = new ReactApplicationContext(mApplication);
    List<NativeModule> modules = new ArrayList<>();
    for (ReactPackage reactPackage : mPackages) {
      modules.addAll(reactPackage.createNativeModules(context));
    }
    context.setNativeModules(modules);
    for (NativeModule module : modules) {
      module.initialize();
    }
    mCurrentReactContext = context;
  }

  public ReactApplicationContext getCurrentReactContext() {
    return mCurrentReactContext;
  }

  public List<ViewManager<?, ?>> getOrCreateViewManagers(ReactApplicationContext context) {
    if (mViewManagers == null) {
      mViewManagers = new ArrayList<>();
      for (ReactPackage reactPackage : mPackages) {
        mViewManagers.addAll(reactPackage.createViewManagers(context));
      }
    }
    return mViewManagers;
  }

  public void onHostResume(Activity activity) {
    if (mCurrentReactContext != null) {
      mCurrentReactContext.onHostResume(activity);
    }
  }

  public void onHostPause(Activity activity) {
    if (mCurrentReactContext != null) {
      mCurrentReactContext.onHostPause();
    }
  }

  public void onHostDestroy(Activity activity) {
    if (mCurrentReactContext != null) {
      mCurrentReactContext.onHostDestroy();
    }
  }
}
