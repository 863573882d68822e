/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package com.twilio.video;

import android.content.Context;

import tvi.webrtc.CapturerObserver;
import tvi.webrtc.SurfaceTextureHelper;
import tvi.webrtc.VideoFrame;

/** A track fed by a capturer, which starts on create and stops on release. */
public class LocalVideoTrack extends VideoTrack {
  private final VideoCapturer videoCapturer;
  private final VideoFormat videoFormat;
  private boolean released;

  private LocalVideoTrack(VideoCapturer videoCapturer, VideoFormat videoFormat) {
    this.videoCapturer = videoCapturer;
    this.videoFormat = videoFormat;
  }

  public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer videoCapturer, VideoFormat videoFormat) {
    LocalVideoTrack track = new LocalVideoTrack(videoCapturer, videoFormat);
    videoCapturer.initialize(SurfaceTextureHelper.create("LocalVideoTrack", null), context, new CapturerObserver() {
      @Override
      public void onCapturerStarted(boolean success) {
      }

      @Override
      public void onCapturerStopped() {
      }

      @Override
      public void onFrameCaptured(VideoFrame frame) {
        track.deliver(frame);
      }
    });
    videoCapturer.startCapture(videoFormat.dimensions.width, videoFormat.dimensions.height, videoFormat.framerate);
    return track;
  }

  public VideoFormat getVideoFormat() {
    return videoFormat;
  }

  boolean isReleased() {
    return released;
  }

  public void release() {
    if (!released) {
      released = true;
      videoCapturer.stopCapture();
    }
  }
}
