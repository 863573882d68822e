/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package com.twilio.video;

import android.content.Context;

import tvi.webrtc.CapturerObserver;
import tvi.webrtc.SurfaceTextureHelper;

/** A source of frames for a LocalVideoTrack. */
public interface VideoCapturer {
  void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver);

  void startCapture(int width, int height, int framerate);

  void stopCapture();

  boolean isScreencast();

  default void dispose() {
  }
}
