/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package com.twilio.video;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import tvi.webrtc.VideoFrame;
import tvi.webrtc.VideoSink;

/** A video track and the sinks that render it; adding a sink twice keeps it once. */
public abstract class VideoTrack {
  private final Set<VideoSink> sinks = new LinkedHashSet<>();

  public void addSink(VideoSink sink) {
    sinks.add(sink);
  }

  public void removeSink(VideoSink sink) {
    sinks.remove(sink);
  }

  public List<VideoSink> getSinks() {
    return new ArrayList<>(sinks);
  }

  void deliver(VideoFrame frame) {
    for (VideoSink sink : getSinks()) {
      sink.onFrame(frame);
    }
  }
}
