/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package com.twilio.video;

public class LocalVideoTrackPublication {
  private final String trackSid;
  private final LocalVideoTrack localVideoTrack;

  LocalVideoTrackPublication(String trackSid, LocalVideoTrack localVideoTrack) {
    this.trackSid = trackSid;
    this.localVideoTrack = localVideoTrack;
  }

  public String getTrackSid() {
    return trackSid;
  }

  public LocalVideoTrack getLocalVideoTrack() {
    return localVideoTrack;
  }
}
