/*
 * A video view that registers itself with the module for rendering only while it is attached and
 * has a non-blank participant id and track id, and otherwise unregisters and clears its image.
 */
package com.garteza

import android.content.Context
import android.util.Log
import com.twilio.video.VideoView

class TwilioParticipantView(
  context: Context,
  private val garteZaModule: GarteZaModule?,
  val uniqueId: Int
) : VideoView(context) {

  var attached = false
  var participantId: String? = null
  set(value) {
    // Only a real change re-runs registration, so a repeated prop with the same value does
    // nothing.
    if (value != field) {
      Log.d("GarteZaView", "Set participant id to ${value?.takeIf { !it.isEmpty() } ?: "none" }")
      field = value
      updateRegistration()
    }
  }
  var trackId: String? = null
  set(value) {
    if (value != field) {
      Log.d("GarteZaView", "Set track id to ${value?.takeIf { !it.isEmpty() } ?: "none" }")
      field = value
      updateRegistration()
    }
  }
  var registered = false

  private fun updateRegistration() {
    val module = garteZaModule
    if (module != null) {
      // Detaching a registered view unregisters it, and even when the view is detached and not
      // registered, blank ids still lead to an unregister call.
      if (!attached && registered) {
        module.unregisterView(this)
        registered = false
        clearImage()
      } else {
        val participant = participantId
        val track = trackId
        if (!participant.isNullOrBlank() && !track.isNullOrBlank()) {
          if (attached) {
            module.registerView(participant, track, this)
            registered = true
          } else {
            // Ids set while detached are only stored, and the attach callback registers them
            // later.
            Log.d("GarteZaView", "Skipping registration update, not attached")
          }
        } else {
          module.unregisterView(this)
          registered = false
          clearImage()
        }
      }
    } else {
      Log.d("GarteZaView", "Skipping registration update, no twilio video module")
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    attached = true
    updateRegistration()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // The flag must be cleared before updateRegistration so that the detached branch is taken.
    attached = false
    updateRegistration()
  }

  override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
    super.onSizeChanged(width, height, oldWidth, oldHeight)
    Log.d("GarteZaView", "View $uniqueId size changed to ${width}x$height")
  }
}
