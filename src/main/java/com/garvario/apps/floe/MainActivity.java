package com.garvario.apps.floe;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;

public class MainActivity extends ReactActivity {

  /**
   * Returns the name of the main component registered from JavaScript.
   * This is used to schedule rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "floe";
  }

  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new MainActivityDelegate(this, getMainComponentName());
  }

  /**
   * Applies the new-architecture switch to the root view and passes version flags to JS as launch
   * props.
   */
  public static class MainActivityDelegate extends ReactActivityDelegate {
    public MainActivityDelegate(ReactActivity activity, String mainComponentName) {
      super(activity, mainComponentName);
    }

    @Override
    protected ReactRootView createRootView() {
       ReactRootView reactRootView = new ReactRootView(getContext());
       // If you opted-in for the New Architecture, we enable the Fabric Renderer.
       reactRootView.setIsFabric(BuildConfig.IS_NEW_ARCHITECTURE_ENABLED);
       return reactRootView;
    }

    @Override
    protected boolean isConcurrentRootEnabled() {
       // If you opted-in for the New Architecture, we enable Concurrent Root.
      return BuildConfig.IS_NEW_ARCHITECTURE_ENABLED;
    }

    @Override
    protected Bundle getLaunchOptions() {
      Context context = getContext();
      // Preferences live in a private file named after the application id.
      SharedPreferences prefs = context.getSharedPreferences(BuildConfig.APPLICATION_ID, Context.MODE_PRIVATE);
      // -1 means no version was ever recorded, so this is the first launch.
      int lastLaunchedVersion = prefs.getInt("lastLaunchedVersion", -1);
      // Any change of VERSION_CODE counts as new, including a downgrade. A first launch is also
      // new, because -1 never equals a real code.
      boolean isNewVersion = lastLaunchedVersion != BuildConfig.VERSION_CODE;
      boolean isFirstRun = lastLaunchedVersion < 0;
      // Both flags are computed before the write. apply() stores asynchronously, so this launch
      // still sees the old value.
      if (isNewVersion) {
        prefs.edit().putInt("lastLaunchedVersion", BuildConfig.VERSION_CODE).apply();
      }

      // These become the initial props of "floe". Example: stored 551 with code 552 gives
      // isFirstRun false and isNewVersion true; nothing stored gives both true.
      Bundle props = new Bundle();
      props.putBoolean("isFirstRun", isFirstRun);
      props.putBoolean("isNewVersion", isNewVersion);

      return props;
    }
  }
}
