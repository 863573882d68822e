package com.garteza

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.twilio.video.LocalParticipant
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room

internal fun clamp(value: Int, min: Int, max: Int): Int {
  return value.coerceIn(min, max)
}

/**
 * A room that does not exist yet counts as DISCONNECTED, the state in which the next sync connects.
 */
internal fun Room?.getStateName(): String {
  return (this?.state ?: Room.State.DISCONNECTED).name
}

/**
 * Sid, identity and published track sids: what the JS side needs to point a participant view at a
 * track. Null when the room has no local participant yet.
 */
internal fun LocalParticipant?.localParticipantStatus(): WritableMap? {
  if (this == null) return null
  return participantStatus(sid, identity, audioTracks.map { it.trackSid }, videoTracks.map { it.trackSid })
}

internal fun RemoteParticipant.remoteParticipantStatus(): WritableMap {
  return participantStatus(sid, identity, remoteAudioTracks.map { it.trackSid }, remoteVideoTracks.map { it.trackSid })
}

private fun participantStatus(sid: String, identity: String, audioTracks: List<String>, videoTracks: List<String>): WritableMap {
  val status = Arguments.createMap()
  status.putString("sid", sid)
  status.putString("identity", identity)
  status.putArray("audioTracks", Arguments.fromList(audioTracks))
  status.putArray("videoTracks", Arguments.fromList(videoTracks))
  return status
}

/**
 * A missing list gives an empty array.
 */
internal fun List<WritableMap>?.toReadableArray(): WritableArray {
  val array = Arguments.createArray()
  this?.forEach { array.pushMap(it) }
  return array
}
