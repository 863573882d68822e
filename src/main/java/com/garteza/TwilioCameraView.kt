package com.garteza

import android.content.Context
import android.util.Log
import com.twilio.video.VideoView
import com.twilio.video.app.util.LocalVideoTrackManager
import tvi.webrtc.EglBase
import tvi.webrtc.SurfaceTextureHelper

/**
 * Camera lifetime follows the window: a track manager is created on each attach and disposed on
 * detach.
 */
class TwilioCameraView(context: Context, eglContext: EglBase.Context) : VideoView(context) {
  private var localVideoTrackManager: LocalVideoTrackManager? = null

  private val surfaceTextureHelper = SurfaceTextureHelper.create("camera-view", eglContext)

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    Log.d("GarteZaView", "Camera view onAttachedToWindow")
    try {
      localVideoTrackManager = LocalVideoTrackManager(context, 640, 30)
      localVideoTrackManager!!.localVideoTrack.addSink(this)
    } catch (ex: Exception) {
      Log.d("GarteZaView", "Failed to start camera")
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    Log.d("GarteZaView", "Camera view onDetachedFromWindow")
    // A detach with no working manager does nothing. The manager stays null if its constructor
    // threw.
    if (localVideoTrackManager != null) {
      localVideoTrackManager!!.localVideoTrack.removeSink(this)
      localVideoTrackManager!!.dispose()
      localVideoTrackManager = null
    }
  }
}
