/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package com.twilio.video;

import android.content.Context;

/** The microphone's track; the microphone is a device, so nothing is recorded here. */
public class LocalAudioTrack {
  private boolean released;

  public static LocalAudioTrack create(Context context, boolean enabled) {
    return new LocalAudioTrack();
  }

  boolean isReleased() {
    return released;
  }

  public void release() {
    released = true;
  }
}
