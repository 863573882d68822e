/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package com.twilio.video;

import android.content.Context;

import tvi.webrtc.CapturerObserver;
import tvi.webrtc.SurfaceTextureHelper;

/** Plain: a legacy (Camera1) camera, a device; it starts and stops and reports both. */
public class CameraCapturer implements VideoCapturer {
  private final Listener listener;
  private CapturerObserver capturerObserver;

  public CameraCapturer(Context context, String cameraId, Listener listener) {
    this.listener = listener;
  }

  @Override
  public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
    this.capturerObserver = capturerObserver;
  }

  @Override
  public void startCapture(int width, int height, int framerate) {
    capturerObserver.onCapturerStarted(true);
    listener.onFirstFrameAvailable();
  }

  @Override
  public void stopCapture() {
    capturerObserver.onCapturerStopped();
  }

  @Override
  public boolean isScreencast() {
    return false;
  }

  public interface Listener {
    void onFirstFrameAvailable();

    void onCameraSwitched(String newCameraId);

    void onError(int errorCode);
  }
}
