/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/**
 * Only four lifecycle calls reach the delegate; React Native's class also forwards back presses,
 * keys and permissions.
 */
public abstract class ReactActivity extends Activity {
  private final ReactActivityDelegate mDelegate;

  protected ReactActivity() {
    mDelegate = createReactActivityDelegate();
  }

  protected String getMainComponentName() {
    return null;
  }

  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegate(this, getMainComponentName());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mDelegate.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    mDelegate.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mDelegate.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mDelegate.onDestroy();
  }

  public ReactRootView getReactRootView() {
    return mDelegate.getReactRootView();
  }
}
