/*
 * Robolectric tests of app startup. They check the root view's component name and launch flags,
 * the version stored in shared preferences, the native module and view managers the host gives
 * React Native, and the order in which lifecycle events reach the React context.
 */
package com.garvario.apps.floe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.uimanager.ViewManager;
import com.garteza.GarteZaModule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

  /**
   * Launches a fresh activity on each call, checks that it runs the floe component without Fabric,
   * and returns its launch properties.
   */
  private static Bundle launchProps() {
    ReactRootView rootView = TestApp.launch().get().getReactRootView();
    assertEquals("floe", rootView.getJSModuleName());
    assertFalse(rootView.isFabric());
    return rootView.getAppProperties();
  }

  private static void assertFlags(boolean isFirstRun, boolean isNewVersion, Bundle props) {
    assertEquals(isFirstRun, props.getBoolean("isFirstRun"));
    assertEquals(isNewVersion, props.getBoolean("isNewVersion"));
    // No concurrentRoot key is passed in these launch props.
    assertFalse(props.containsKey("concurrentRoot"));
  }

  @Test
  public void launchPropsFollowTheLastLaunchedVersion() {
    assertFlags(true, true, launchProps());
    android.content.SharedPreferences prefs =
        TestApp.app().getSharedPreferences("com.garvario.apps.floe", Context.MODE_PRIVATE);
    // The first launch writes 552 under lastLaunchedVersion.
    assertEquals(552, prefs.getInt("lastLaunchedVersion", -1));

    // A second launch with the same stored version is neither a first run nor a new version.
    assertFlags(false, false, launchProps());

    // A stored 551 differs from 552, so the launch reports a new version but not a first run, and
    // writes 552 back.
    prefs.edit().putInt("lastLaunchedVersion", 551).commit();
    assertFlags(false, true, launchProps());
    assertEquals(552, prefs.getInt("lastLaunchedVersion", -1));
  }

  @Test
  public void hostHandsTheLinkedPackagesToReactNative() {
    ActivityController<MainActivity> controller = TestApp.launch();
    ReactInstanceManager manager = ((ReactApplication) TestApp.app()).getReactNativeHost().getReactInstanceManager();
    assertEquals("index", manager.getJSMainModulePath());
    assertFalse(manager.getDevSupportEnabled());
    assertNotNull(manager.getCurrentReactContext().getNativeModule(GarteZaModule.class));
    List<String> viewManagers = new ArrayList<>();
    for (ViewManager<?, ?> viewManager : manager.getOrCreateViewManagers(manager.getCurrentReactContext())) {
      viewManagers.add(viewManager.getName());
    }
    // Exactly two view managers are expected, in this order.
    assertEquals(List.of("TwilioParticipantView", "TwilioCameraView"), viewManagers);

    List<String> calls = new ArrayList<>();
    TestApp.reactContext().addLifecycleEventListener(new LifecycleEventListener() {
      @Override
      public void onHostResume() {
        calls.add("resume");
      }

      @Override
      public void onHostPause() {
        calls.add("pause");
      }

      @Override
      public void onHostDestroy() {
        calls.add("destroy");
      }
    });
    // The first "resume" arrives when the listener is added, because the context is already
    // resumed. The calls then add pause, resume and pause; stop adds nothing, and destroy adds the
    // last entry.
    controller.pause().resume().pause().stop().destroy();
    assertEquals(List.of("resume", "pause", "resume", "pause", "destroy"), calls);
  }
}
