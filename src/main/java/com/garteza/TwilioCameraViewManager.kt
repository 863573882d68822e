/*
 * Creates camera preview views for JS, all sharing one EGL context that is made when the manager
 * is built.
 */
package com.garteza

import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import tvi.webrtc.EglBase

class TwilioCameraViewManager : SimpleViewManager<TwilioCameraView>() {
  companion object {
    private val TAG = "TwilioCameraViewManager"
    private const val RCT_MODULE_NAME = "TwilioCameraView"
  }

  /**
   * Created once per manager instance and passed to every view that manager creates.
   */
  private val sharedEglContext: EglBase.Context = EglBase.create().eglBaseContext

  override fun createViewInstance(reactContext: ThemedReactContext): TwilioCameraView {
    return TwilioCameraView(reactContext, sharedEglContext)
  }

  override fun getName(): String {
    return RCT_MODULE_NAME
  }
}
