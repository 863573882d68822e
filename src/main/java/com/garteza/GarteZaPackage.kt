/*
 * Registers the GarteZaManager module and the two view managers with React Native, and hands the
 * module to the participant view manager so its views can register for rendering.
 */
package com.garteza

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class GarteZaPackage : ReactPackage {
  private val twilioCameraViewManager = TwilioCameraViewManager()
  private val garteZaViewManager = TwilioParticipantViewManager()

  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    val module = GarteZaModule(reactContext)
    // Views created before this assignment keep a null module.
    garteZaViewManager.garteZaModule = module
    return listOf(module)
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
    return listOf(garteZaViewManager, twilioCameraViewManager)
  }
}
