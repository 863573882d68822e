/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package com.twilio.video;

import android.content.Context;
import android.view.View;

import tvi.webrtc.VideoFrame;
import tvi.webrtc.VideoSink;

/** Plain: the renderer is native code; this view shows nothing. */
public class VideoView extends View implements VideoSink {
  public VideoView(Context context) {
    super(context);
  }

  @Override
  public void onFrame(VideoFrame frame) {
  }

  public void clearImage() {
  }
}
