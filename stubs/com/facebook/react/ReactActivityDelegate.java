/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Starts the main component in a root view with the launch options, and passes the activity's
 * lifecycle to the instance manager.
 */
public class ReactActivityDelegate {
  private final Activity mActivity;
  private final String mMainComponentName;
  private ReactRootView mReactRootView;

  public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  protected Bundle getLaunchOptions() {
    return null;
  }

  protected ReactRootView createRootView() {
    return new ReactRootView(getContext());
  }

  protected boolean isConcurrentRootEnabled() {
    return false;
  }

  protected Context getContext() {
    return mActivity;
  }

  protected ReactNativeHost getReactNativeHost() {
    return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
  }

  public ReactRootView getReactRootView() {
    return mReactRootView;
  }

  protected void onCreate(Bundle savedInstanceState) {
    if (mMainComponentName != null) {
      loadApp(mMainComponentName);
    }
  }

  protected void loadApp(String appKey) {
    Bundle launchOptions = getLaunchOptions();
    if (isConcurrentRootEnabled()) {
      if (launchOptions == null) {
        launchOptions = new Bundle();
      }
      launchOptions.putBoolean("concurrentRoot", true);
    }
    mReactRootView = createRootView();
    mReactRootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), appKey, launchOptions);
    mActivity.setContentView(mReactRootView);
  }

  protected void onResume() {
    // This stub fetches the manager on every resume, building it if needed, and passes only the
    // activity. React Native first checks that the host has an instance and also hands the
    // activity over as the back-button handler.
    getReactNativeHost().getReactInstanceManager().onHostResume(mActivity);
  }

  protected void onPause() {
    getReactNativeHost().getReactInstanceManager().onHostPause(mActivity);
  }

  protected void onDestroy() {
    getReactNativeHost().getReactInstanceManager().onHostDestroy(mActivity);
  }
}
