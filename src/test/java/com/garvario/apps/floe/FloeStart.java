package com.garvario.apps.floe;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.garteza.GarteZaModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts Floe under Robolectric as Android would and prints what it shows; then does the
 * JavaScript side's part: joins room "demo" as "alice" and prints each status event.
 * Run: mvn -B -q test -Dtest=FloeStart
 */
@RunWith(RobolectricTestRunner.class)
public class FloeStart {
  @Test
  public void start() {
    TestApp.grantCameraAndMicrophone();
    TestApp.addFrontCamera();
    ReactRootView rootView = TestApp.launch().get().getReactRootView();
    System.out.println("component: " + rootView.getJSModuleName());
    System.out.println("launch props: isFirstRun=" + rootView.getAppProperties().getBoolean("isFirstRun")
        + " isNewVersion=" + rootView.getAppProperties().getBoolean("isNewVersion"));

    TestApp.reactContext().registerJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class,
        (name, data) -> System.out.println(name + ": " + data));
    GarteZaModule module = TestApp.reactContext().getNativeModule(GarteZaModule.class);
    module.setRoom("demo", TestApp.token("alice"), true, true, 1280, 30, Arguments.createArray());
    TestApp.idle();
  }
}
