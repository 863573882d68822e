/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package com.twilio.video;

public class LocalAudioTrackPublication {
  private final String trackSid;
  final LocalAudioTrack track;

  LocalAudioTrackPublication(String trackSid, LocalAudioTrack track) {
    this.trackSid = trackSid;
    this.track = track;
  }

  public String getTrackSid() {
    return trackSid;
  }
}
