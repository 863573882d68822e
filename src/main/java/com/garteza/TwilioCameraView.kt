package com.garteza

import android.content.Context
import android.util.Log
import com.twilio.video.VideoView
import com.twilio.video.app.util.LocalVideoTrackManager
import tvi.webrtc.EglBase
import tvi.webrtc.SurfaceTextureHelper

/**
 * Camera lifetime follows the window: a surface texture helper and a track manager are created on
 * each attach and disposed on detach.
 */
class TwilioCameraView(context: Context, private val eglContext: EglBase.Context) : VideoView(context) {
  private var localVideoTrackManager: LocalVideoTrackManager? = null

  private var surfaceTextureHelper: SurfaceTextureHelper? = null

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    Log.d("GarteZaView", "Camera view onAttachedToWindow")
    surfaceTextureHelper = SurfaceTextureHelper.create("camera-view", eglContext)
    try {
      localVideoTrackManager = LocalVideoTrackManager(context, 640, 30)
      localVideoTrackManager!!.localVideoTrack.addSink(this)
    } catch (ex: Exception) {
      Log.w("GarteZaView", "Failed to start camera", ex)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    Log.d("GarteZaView", "Camera view onDetachedFromWindow")
    surfaceTextureHelper?.dispose()
    surfaceTextureHelper = null
    // A detach with no working manager disposes nothing more. The manager stays null if its
    // constructor threw.
    if (localVideoTrackManager != null) {
      localVideoTrackManager!!.localVideoTrack.removeSink(this)
      localVideoTrackManager!!.dispose()
      localVideoTrackManager = null
    }
  }
}
