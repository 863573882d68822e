/*
 * Creates participant views for JS, gives each one a sequential id and the module, and forwards
 * the participantId and trackId props to the view setters.
 */
package com.garteza

import android.view.View
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class TwilioParticipantViewManager : SimpleViewManager<TwilioParticipantView>() {
  companion object {
    private val TAG = "TwilioParticipantViewManager"
    private const val RCT_MODULE_NAME = "TwilioParticipantView"
  }

  var uniqueIdSequence = 0

  var garteZaModule: GarteZaModule? = null

  override fun createViewInstance(reactContext: ThemedReactContext): TwilioParticipantView {
    // Ids start at 1 and grow by one per view, and the module tells views apart only by this id.
    uniqueIdSequence += 1
    return TwilioParticipantView(reactContext, garteZaModule, uniqueIdSequence)
  }

  @ReactProp(name = "participantId")
  fun setParticipantId(view: View?, participantId: String?) {
    if (view is TwilioParticipantView) {
      // A null or blank id makes the view unregister.
      view.participantId = participantId
    }
  }

  @ReactProp(name = "trackId")
  fun setTrackId(view: View?, trackId: String?) {
    if (view is TwilioParticipantView) {
      view.trackId = trackId
    }
  }

  override fun getName(): String {
    return RCT_MODULE_NAME
  }
}
