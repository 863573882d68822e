/*
 * Test helpers that start the app under Robolectric and play its surroundings. launch() builds
 * MainActivity, and reactContext() then reaches the React context through the application's
 * ReactNativeHost. The other helpers fake a token, grant permissions, register a camera and
 * capture emitted status events. Work posted to the main looper waits until idle() or idleFor()
 * runs it, so tests call these after each step that posts.
 */
package com.garvario.apps.floe;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/** Launches Floe as Android would and plays the device and the JavaScript side around it. */
public final class TestApp {
  private TestApp() {
  }

  public static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  /** The application from the manifest, then its launcher activity, created and resumed. */
  public static ActivityController<MainActivity> launch() {
    // setup() also starts the activity and makes it visible; Robolectric has already created the
    // application named in the manifest.
    return Robolectric.buildActivity(MainActivity.class).setup();
  }

  public static ReactApplicationContext reactContext() {
    // Gives null while no React context has been created yet; the cast needs the manifest's
    // application to implement ReactApplication, or it throws ClassCastException.
    return ((ReactApplication) app()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
  }

  /** A JWT as a token server issues it, granting the identity. */
  public static String token(String identity) {
    // URL-safe Base64 without padding is the encoding JWT segments use, so each segment is free of
    // '=', '+' and '/'.
    Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
    String header = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
    // The identity is spliced into the JSON unescaped, so it must hold no quote or backslash; for
    // example "user-1" gives the claims {"grants":{"identity":"user-1"}} before encoding.
    String claims = encoder.encodeToString(("{\"grants\":{\"identity\":\"" + identity + "\"}}").getBytes(StandardCharsets.UTF_8));
    // The third segment is fixed rather than computed over header and claims, so the token suits
    // only code that reads the claims without checking the signature.
    return header + "." + claims + ".c2lnbmF0dXJl";
  }

  public static void grantCameraAndMicrophone() {
    // Granted on the application's shadow, so permission checks made against this context pass
    // from here on.
    shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
  }

  public static void addFrontCamera() {
    // Builds camera id "1": it faces front and offers a single 1280x720 output in
    // ImageFormat.PRIVATE, and it is registered with the shadow CameraManager.
    CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
    shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
    shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
        StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.PRIVATE, new Size(1280, 720)).build());
    shadowOf(cameraManager()).addCamera("1", characteristics);
  }

  public static CameraManager cameraManager() {
    return (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
  }

  /** Collects the status events that the context emits, as the JavaScript side receives them. */
  @SuppressWarnings("unchecked")
  public static List<Map<String, Object>> listenForStatus(ReactContext context) {
    List<Map<String, Object>> events = new ArrayList<>();
    // The lambda implements the emitter's single emit(name, data) method, and events with any name
    // other than "status" are dropped.
    context.registerJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class, (name, data) -> {
      if (name.equals("status")) {
        // A status payload that is not a ReadableMap would throw ClassCastException here.
        // toHashMap turns it into plain Java maps that tests can compare.
        events.add(((ReadableMap) data).toHashMap());
      }
    });
    // The list comes back empty and fills as events are emitted, so read it only after the code
    // under test has run.
    return events;
  }

  public static void idle() {
    // Runs every task already due on the main looper without moving its clock.
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static void idleFor(long millis) {
    // Moves the looper clock forward and runs delayed tasks as they fall due: idleFor(500) runs a
    // task posted with a 300 ms delay but not one with 600 ms.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }
}
