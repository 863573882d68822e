/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package com.twilio.video;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import tvi.webrtc.CapturerObserver;
import tvi.webrtc.SurfaceTextureHelper;

/**
 * Captures from a camera that Android's CameraManager lists: starting opens it, stopping closes
 * it, and a camera that is lost or fails is reported to the listener. The camera is a device, so
 * no frames come from it here.
 */
public class Camera2Capturer implements VideoCapturer {
  private final Context context;
  private final String cameraId;
  private final Listener listener;
  private CapturerObserver capturerObserver;
  private CameraDevice camera;

  public Camera2Capturer(Context context, String cameraId, Listener listener) {
    this.context = context;
    this.cameraId = cameraId;
    this.listener = listener;
  }

  public static boolean isSupported(Context context) {
    return context.getSystemService(Context.CAMERA_SERVICE) != null;
  }

  @Override
  public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
    this.capturerObserver = capturerObserver;
  }

  @Override
  public void startCapture(int width, int height, int framerate) {
    CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    try {
      cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
          camera = cameraDevice;
          capturerObserver.onCapturerStarted(true);
          listener.onFirstFrameAvailable();
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
          fail(cameraDevice, "Camera " + cameraId + " disconnected");
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
          fail(cameraDevice, "Camera " + cameraId + " failed with error " + error);
        }
      }, new Handler(Looper.getMainLooper()));
    } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
      capturerObserver.onCapturerStarted(false);
      listener.onError(new Exception(e.getMessage()));
    }
  }

  private void fail(CameraDevice cameraDevice, String message) {
    cameraDevice.close();
    camera = null;
    listener.onError(new Exception(message));
  }

  @Override
  public void stopCapture() {
    if (camera != null) {
      camera.close();
      camera = null;
      capturerObserver.onCapturerStopped();
    }
  }

  @Override
  public boolean isScreencast() {
    return false;
  }

  public interface Listener {
    void onFirstFrameAvailable();

    void onCameraSwitched(String newCameraId);

    void onError(Camera2Capturer.Exception camera2CapturerException);
  }

  public static class Exception extends java.lang.Exception {
    Exception(String message) {
      super(message);
    }
  }
}
