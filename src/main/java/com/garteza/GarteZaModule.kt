/*
 * Exposes a React Native module that keeps named room wrappers and the list of participant views
 * that want to render a participant's track, and joins the two on the main thread. JS calls
 * setRoom and unsetRoom to create, update or drop rooms, while views call registerView and
 * unregisterView as their ids and attachment change. Both paths call scheduleSync, which posts one
 * merged pass that hands the whole view list to every room. Room states go to JS as a status event
 * keyed by room name. Where both locks are taken, roomsLock is taken before viewsLock.
 */
package com.garteza

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.twilio.video.LogLevel
import com.twilio.video.Video
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Keeps only string entries, in order, and a null array gives an empty list, so ["a", 1, "b"]
 * becomes ["a", "b"].
 */
private fun readableArrayToListOfStrings(array: ReadableArray?): List<String> {
  val res = mutableListOf<String>()
  array?.toArrayList()?.forEach {
    if (it is String) {
      res.add(it)
    }
  }
  return res
}

class GarteZaModule(private val context: ReactApplicationContext) : ReactContextBaseJavaModule(context), LifecycleEventListener, RoomManager {

  private var emitter: DeviceEventManagerModule.RCTDeviceEventEmitter? = null

  override fun initialize() {
    super.initialize()
    // Until this runs the emitter is null, so reportStatus builds the map but emits nothing.
    emitter = context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
  }

  private val roomsLock = ReentrantLock()

  private var rooms = mutableListOf<RoomWrapper>()

  init {
    Video.setLogLevel(LogLevel.WARNING)
    context.addLifecycleEventListener(this)
  }

  @Volatile
  private var syncScheduled = false
  private val viewsLock = ReentrantLock()
  private val views = mutableListOf<ViewRegistration>()

  @ReactMethod
  fun setRoom(
      name: String,
      token: String,
      localAudioEnabled: Boolean,
      localVideoEnabled: Boolean,
      localVideoResolution: Int,
      localVideoFrameRate: Int,
      mutedParticipants: ReadableArray?
  ) {
    roomsLock.withLock {
      // Rooms are unique by name, so an existing wrapper is updated in place rather than replaced.
      var room = rooms.firstOrNull { it.name == name }
      if (room == null) {
        room = RoomWrapper(name, this, context)
        rooms.add(room)
      }
      room.update(
          token,
          localAudioEnabled,
          localVideoEnabled,
          localVideoResolution,
          localVideoFrameRate,
          readableArrayToListOfStrings(mutedParticipants)
      )
    }
    // Called after the lock is released, and the posted sync takes it again on the main thread.
    scheduleSync()
  }

  @ReactMethod
  fun unsetRoom(name: String) {
    roomsLock.withLock {
      try {
        rooms.filter { it.name == name }.forEach { it.deinit() }
      } catch (e: Exception) {
        // pass
      }
      // Removal still runs when a deinit throws, because the exception is caught inside the lock.
      rooms.removeAll { it.name == name }
    }
    reportStatus()
  }

  @ReactMethod
  fun emitState() {
    reportStatus()
  }

  fun registerView(participantId: String, trackId: String, view: TwilioParticipantView) {
    var triggerSync = false
    viewsLock.withLock {
      // Views are matched by uniqueId, so a view already listed for other ids is retargeted rather
      // than added twice, and unchanged ids cause no sync.
      val idx = views.indexOfFirst { it.garteZaView.uniqueId == view.uniqueId }
      if (idx >= 0) {
        if (views[idx].participantId != participantId || views[idx].trackId != trackId) {
          views[idx].participantId = participantId
          views[idx].trackId = trackId
          triggerSync = true
        }
      } else {
        views.add(ViewRegistration(participantId, trackId, view))
        triggerSync = true
      }
    }
    if(triggerSync) {
      Log.d("GarteZaManager", "Registered view ${view.uniqueId} for rendering of $participantId/$trackId")
      scheduleSync()
    }
  }

  fun unregisterView(view: TwilioParticipantView) {
    var triggerSync = false
    viewsLock.withLock {
      // Walking backwards keeps the indices still to be visited valid after removeAt.
      for (i in views.size - 1 downTo 0) {
        if (views[i].garteZaView.uniqueId == view.uniqueId) {
          views.removeAt(i)
          triggerSync = true
        }
      }
    }
    if(triggerSync) {
      Log.d("GarteZaManager", "Unregistered view ${view.uniqueId} for rendering")
      scheduleSync()
    }
  }

  /**
   * At most one sync is pending at a time. Calls made before it runs are merged into it. The flag
   * is set before posting and clears before applying, so later changes queue another sync.
   */
  override fun scheduleSync(delay: Long) {
    if (!syncScheduled) {
      syncScheduled = true
      Handler(Looper.getMainLooper()).postDelayed({
        syncScheduled = false
        roomsLock.withLock {
          viewsLock.withLock {
            rooms.forEach { it.apply(views) }
          }
        }
        reportStatus()
      }, delay)
    }
    reportStatus() // immediately report some state, apply/sync will report again, unnecessary reporting do not hurt
  }

  private fun reportStatus() {
    val res = Arguments.createMap()
    // tryLock skips the emit when another thread holds roomsLock, but a thread that already holds
    // it still succeeds because the lock is reentrant.
    val lockSucc = roomsLock.tryLock()
    if(lockSucc) {
      try {
        rooms.forEach {
          res.putMap(it.name, it.state)
        }
      } finally {
        roomsLock.unlock()
      }
      Log.d("GarteZaManager", "Emitting room state")
      emitter?.emit("status", res)
    } else {
      Log.w("GarteZaManager", "Skip emit room state")
    }
  }

  override fun onHostResume() {
    roomsLock.withLock {
      rooms.forEach { it.pause(false) }
    }
  }

  override fun onHostPause() {
    roomsLock.withLock {
      rooms.forEach { it.pause(true) }
    }
  }

  /**
   * Rooms are torn down and forgotten without a status emit.
   */
  override fun onHostDestroy() {
    roomsLock.withLock {
      rooms.forEach { it.deinit() }
      rooms.clear()
    }
  }

  override fun getName(): String {
    return "GarteZaManager"
  }

  @ReactMethod
  fun addListener(eventName: String) {
    // pass
  }

  @ReactMethod
  fun removeListeners(count: Int) {
    // pass
  }
}
