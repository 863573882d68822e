/*
 * Keeps one Twilio Video room in step with settings held in fields. update stores the token, audio
 * and video flags and camera settings, and apply then connects when needed, publishes or tears
 * down the local microphone and camera tracks, and attaches video tracks to registered views.
 * Nothing changes until apply runs, and the audio and video steps do nothing until the room
 * reports CONNECTED, so a first apply only starts the connection. Room, participant and camera
 * events, and failed steps, are all handed to RoomManager.scheduleSync, with a delay argument
 * after failures. deinit releases local tracks before the room, and state reports a snapshot as a
 * React Native map.
 */
package com.garteza

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.content.ContextCompat

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalAudioTrackPublication
import com.twilio.video.LocalDataTrack
import com.twilio.video.LocalDataTrackPublication
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.LocalVideoTrackPublication
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import com.twilio.video.app.util.CameraSourceChange
import com.twilio.video.app.util.CameraSourceChangeListener
import com.twilio.video.app.util.LocalVideoTrackManager

/**
 * Implements CameraSourceChangeListener because it passes itself to each LocalVideoTrackManager it
 * creates, so capture changes arrive in cameraSourceStateChanged.
 */
class RoomWrapper(
    val name: String,
    private val manager: RoomManager,
    private val context: Context
) : CameraSourceChangeListener {

    /**
     * Read only when applyConnectedState builds ConnectOptions, so a new token takes effect only
     * on the next connect, which happens only after the room has become DISCONNECTED.
     */
    private var token: String = ""
    private var localAudioEnabled: Boolean = false
    private var localVideoEnabled: Boolean = false
    /**
     * Resolution and frame rate are read only when a LocalVideoTrackManager is constructed, so
     * changing them has no effect on a running camera until that manager is destroyed and a new
     * one is created.
     */
    private var localVideoResolution: Int = 720
    private var localVideoFrameRate: Int = 15
    private var mutedParticipants: List<String> = emptyList()
    /**
     * Null before the first apply and after deinit; a room whose state is DISCONNECTED stays here
     * until the next apply replaces it with a new connection.
     */
    private var room: Room? = null
    /**
     * Overrides both enabled flags: while true, apply unpublishes and releases local audio and
     * video but keeps the room connection.
     */
    private var paused: Boolean = false
    /**
     * Both local media holders are owned here and freed only through destroyLocalAudioTrack and
     * destroyLocalVideoTrack, which clear the field before releasing.
     */
    private var localAudioTrack: LocalAudioTrack? = null
    private var localVideoTrackManager: LocalVideoTrackManager? = null

    /**
     * getStateName, localParticipantStatus and toReadableArray are called on nullable values
     * without safe calls, so they are extensions that accept null; before connecting or after
     * deinit they all receive null.
     */
    val state: WritableMap
        get() {
            val status = Arguments.createMap()
            status.putString("status", room.getStateName())
            status.putMap(
                "localParticipant",
                room?.localParticipant.localParticipantStatus()
            )
            status.putArray(
                "remoteParticipants",
                room?.remoteParticipants?.map { p -> p.remoteParticipantStatus() }
                    .toReadableArray()
            )
            return status
        }

    /**
     * Audio and video are destroyed before the room because unpublishing goes through
     * room.localParticipant. After destroyRoom that is null, and the unpublish would be skipped.
     */
    fun deinit() {
        destroyLocalAudioTrack()
        destroyLocalVideoTrack()
        destroyRoom()
    }

    /**
     * Only stores the values; nothing happens to the room or tracks until apply is called.
     * Resolution is passed to clamp with bounds 0 and 1920, frame rate with bounds 5 and 30.
     */
    fun update(
        token: String,
        localAudioEnabled: Boolean,
        localVideoEnabled: Boolean,
        localVideoResolution: Int,
        localVideoFrameRate: Int,
        mutedParticipants: List<String>
    ) {
        this.token = token
        this.localAudioEnabled = localAudioEnabled
        this.localVideoEnabled = localVideoEnabled
        this.localVideoResolution = clamp(localVideoResolution, 0, 1920)
        this.localVideoFrameRate = clamp(localVideoFrameRate, 5, 30)
        this.mutedParticipants = mutedParticipants
    }

    /**
     * Calls apply with no views, so only the connection and local tracks are reconciled and
     * existing renderer sinks stay as they are.
     */
    fun pause(paused: Boolean) {
        Log.d(TAG, "${if (paused) "Pausing" else "Resuming"} video for room $name")
        this.paused = paused
        apply()
    }

    /**
     * The order matters: connecting comes first so the later steps see the current room, and the
     * audio and video steps return early until it is CONNECTED. With views null, renderer
     * assignment is skipped entirely.
     */
    fun apply(views: List<ViewRegistration>? = null) {
        val start = System.currentTimeMillis()
        applyConnectedState()
        applyLocalAudioState()
        applyLocalVideoState()
        if (views != null) {
            assignViewRenderers(views)
        }
        val end = System.currentTimeMillis()
        Log.d(TAG, "Applying changes to room $name took ${end - start}ms")
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasMicrophonePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A room that is connecting, connected or reconnecting is left alone; only a null or
     * DISCONNECTED room leads to a new connect, and the new Room replaces the old reference.
     */
    private fun applyConnectedState() {
        if (room != null && room?.state != Room.State.DISCONNECTED) return
        Log.d(TAG, "Connecting to room $name")
        room = Video.connect(
            context,
            ConnectOptions.Builder(token)
                .roomName(name)
                .audioTracks(mutableListOf())
                .videoTracks(mutableListOf())
                .build(),
            roomListener
        )
    }

    private fun applyLocalAudioState() {
        if (room?.state != Room.State.CONNECTED) return
        if (localAudioEnabled && !paused) {
            // The track is created enabled, and only when it is absent and the microphone
            // permission is granted. Without permission the next line returns and, unlike the
            // video step, no retry is scheduled.
            if (localAudioTrack == null && hasMicrophonePermission()) {
                localAudioTrack = LocalAudioTrack.create(context, true)
            }
            val localAudioTrack = localAudioTrack ?: return
            // The double bang throws if the connected room reports no local participant.
            val localParticipant = room!!.localParticipant!!
            // Publishing only while no audio track is published keeps repeated apply calls from
            // publishing a second one; a null list compares false and also skips publishing.
            if (localParticipant.audioTracks?.isEmpty() == true) {
                Log.d(TAG, "Publishing audio track")
                if (localParticipant.publishTrack(localAudioTrack)) {
                    Log.d(TAG, "Audio track published")
                } else {
                    Log.d(TAG, "Failed to publish audio track")
                    // The track is kept after a failed publish, so the pass requested here tries
                    // again because the participant's audio list is still empty.
                    manager.scheduleSync(2500)
                }
            }
        } else {
            // Runs when audio is disabled or paused; it unpublishes and releases the track, and
            // does nothing if none exists.
            destroyLocalAudioTrack()
        }
    }

    private fun applyLocalVideoState() {
        if (room?.state != Room.State.CONNECTED) return
        if (localVideoEnabled && !paused) {
            val localVideoTrackManager = localVideoTrackManager
            // Creating the manager and publishing its track happen on separate passes: the pass
            // that creates it returns without publishing, and a later apply, such as one requested
            // from cameraSourceStateChanged, reaches the publish branch.
            if (localVideoTrackManager == null) {
                if (hasCameraPermission()) {
                    try {
                        this.localVideoTrackManager =
                            LocalVideoTrackManager(
                                context,
                                localVideoResolution,
                                localVideoFrameRate,
                                this
                            )
                    } catch (e: Exception) {
                        Log.w(TAG, "Failed to create local video track manager", e)
                        // Both a construction exception and a missing camera permission ask for
                        // another pass with 5000, so the camera is retried while video stays
                        // enabled.
                        manager.scheduleSync(5000)
                    }
                } else {
                    Log.w(TAG, "Not starting camera, user has not given access")
                    manager.scheduleSync(5000)
                }
            } else {
                val localParticipant = room!!.localParticipant!!
                // Same duplicate guard as for audio: the manager's track is published only while
                // the participant has no video track published.
                if (localParticipant.videoTracks?.isEmpty() == true) {
                    Log.d(TAG, "Publishing video track")
                    if (localParticipant.publishTrack(localVideoTrackManager.localVideoTrack)) {
                        Log.d(TAG, "Video track published")
                    } else {
                        Log.d(TAG, "Failed to publish video track")
                        manager.scheduleSync(2500)
                    }
                }
            }
        } else {
            // Disabled or paused video disposes the whole manager, so the next enable builds a
            // fresh one with the current resolution and frame rate.
            destroyLocalVideoTrack()
        }
    }

    /**
     * For every video track and every registration, a sink is added on an exact match of
     * participant sid and track sid and removed otherwise. Example: views A for (P1, T1) and B for
     * (P2, T2): track T1 of P1 adds A and removes B, and track T2 of P2 adds B and removes A.
     * Views absent from the list are never touched.
     */
    private fun assignViewRenderers(views: List<ViewRegistration>) {
        val room = room ?: return
        val localParticipant = room.localParticipant
        if (localParticipant != null) {
            val localVideoTracks = localParticipant.localVideoTracks
            if (localVideoTracks != null) {
                for (videoTrack in localVideoTracks) {
                    for (reg in views) {
                        if (reg.participantId == localParticipant.sid && reg.trackId == videoTrack.trackSid) {
                            Log.d(TAG, "Render ${videoTrack.trackSid} on view ${reg.garteZaView.uniqueId}")
                            videoTrack.localVideoTrack.addSink(reg.garteZaView)
                        } else {
                            videoTrack.localVideoTrack.removeSink(reg.garteZaView)
                        }
                    }
                }
            }
        }
        for (remoteParticipant in room.remoteParticipants) {
            // Participants without a video track list are skipped.
            val remoteVideoTracks = remoteParticipant.remoteVideoTracks ?: continue
            for (remoteVideoTrack in remoteVideoTracks) {
                for (reg in views) {
                    if (reg.participantId == remoteParticipant.sid && reg.trackId == remoteVideoTrack.trackSid) {
                        Log.d(TAG, "Render ${remoteVideoTrack.trackSid} on view ${reg.garteZaView.uniqueId}")
                        // remoteVideoTrack is null for a publication that is not subscribed; then
                        // both adding and removing are skipped for that track.
                        remoteVideoTrack.remoteVideoTrack?.addSink(reg.garteZaView)
                    } else {
                        remoteVideoTrack.remoteVideoTrack?.removeSink(reg.garteZaView)
                    }
                }
            }
        }
    }

    /**
     * Clearing the field after disconnect means a later apply would start a brand new connection.
     */
    private fun destroyRoom() {
        if (room != null) {
            Log.d(TAG, "Disconnecting from room $name")
            room?.disconnect()
            room = null
        }
    }

    /**
     * The field is cleared before unpublishing and releasing, so a second call does nothing.
     * Unpublishing needs a room with a local participant, but release happens in every case.
     */
    private fun destroyLocalAudioTrack() {
        localAudioTrack?.let {
            Log.d(TAG, "Stopping local audio")
            localAudioTrack = null
            if (room?.localParticipant?.unpublishTrack(it) == true) {
                Log.i(TAG, "Local audio track unpublished")
            }
            it.release()
            Log.i(TAG, "Local audio stopped")
        }
    }

    /**
     * Same pattern as audio: a local copy is taken, the field cleared, then the track unpublished
     * when a participant exists and the manager disposed.
     */
    private fun destroyLocalVideoTrack() {
        if (localVideoTrackManager != null) {
            Log.d(TAG, "Stopping local video")
            val localVideoTrackManager = localVideoTrackManager
            this.localVideoTrackManager = null
            if (room?.localParticipant?.unpublishTrack(localVideoTrackManager!!.localVideoTrack) == true) {
                Log.i(TAG, "Local video track unpublished")
            }
            localVideoTrackManager!!.dispose()
            Log.i(TAG, "Local video stopped")
        }
    }

    /**
     * The listener objects are properties built at construction; this one refers to the
     * participant listeners declared below only inside callbacks, which run after construction.
     */
    private val roomListener = object : Room.Listener {
        // Participants already in the room at connect time get their listener here, since
        // onParticipantConnected covers only later arrivals. The sync then lets local tracks be
        // published now that the state is CONNECTED.
        override fun onConnected(room: Room) {
            Log.i(TAG, "Connected to ${room.name} as ${room.localParticipant?.identity}")
            room.localParticipant?.setListener(localParticipantListener)
            for (remoteParticipant in room.remoteParticipants) {
                remoteParticipant.setListener(remoteParticipantListener)
            }
            manager.scheduleSync()
        }

        // Listeners are set again on reconnect, on the local participant and on every remote
        // participant present at that moment.
        override fun onReconnected(room: Room) {
            Log.i(TAG, "Reconnected to ${room.name} as ${room.localParticipant?.identity}")
            room.localParticipant?.setListener(localParticipantListener)
            for (remoteParticipant in room.remoteParticipants) {
                remoteParticipant.setListener(remoteParticipantListener)
            }
            manager.scheduleSync()
        }

        override fun onReconnecting(room: Room, e: TwilioException) {
            Log.w(TAG, "Reconnecting to ${room.name} because: ${e.explanation}")
            manager.scheduleSync()
        }

        // Both a failed connect and a disconnect ask for another pass with 2500, and
        // applyConnectedState builds a new connection only once the room reports DISCONNECTED.
        override fun onConnectFailure(room: Room, e: TwilioException) {
            Log.w(TAG,"Failed to connect to room ${room.name} because: ${e.explanation}")
            manager.scheduleSync(2500)
        }

        override fun onDisconnected(room: Room, e: TwilioException?) {
            if (e != null) {
                Log.w(TAG,"Disconnected from room ${room.name} because: ${e.explanation}")
            } else {
                Log.i(TAG,"Disconnected from room ${room.name}")
            }
            manager.scheduleSync(2500)
        }

        override fun onRecordingStarted(room: Room) {
        }

        override fun onRecordingStopped(room: Room) {
        }

        // A newly joined participant gets the listener before the sync so its later track events
        // are reported too.
        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
            remoteParticipant.setListener(remoteParticipantListener)
            Log.i(TAG,"Participant ${remoteParticipant.identity} connected to room ${room.name}")
            manager.scheduleSync()
        }

        // No listener is removed here; the sync only lets state and renderers reflect the
        // departure.
        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
            Log.i(TAG,"Participant ${remoteParticipant.identity} disconnected from room ${room.name}")
            manager.scheduleSync()
        }

        override fun onParticipantReconnected(room: Room, remoteParticipant: RemoteParticipant) {
            remoteParticipant.setListener(remoteParticipantListener)
            Log.i(TAG,"Participant ${remoteParticipant.identity} reconnected to room ${room.name}")
            manager.scheduleSync()
        }

        override fun onParticipantReconnecting(room: Room, remoteParticipant: RemoteParticipant) {
            Log.i(TAG,"Participant ${remoteParticipant.identity} is reconnecting to room ${room.name}")
            manager.scheduleSync()
        }
    }

    /**
     * Successful local publications request a sync; the failure callbacks below have empty bodies.
     */
    private val localParticipantListener = object : LocalParticipant.Listener {
        override fun onAudioTrackPublished(localParticipant: LocalParticipant, localAudioTrackPublication: LocalAudioTrackPublication) {
            Log.i(TAG,"Local participant published audio track ${localAudioTrackPublication.trackSid}")
            manager.scheduleSync()
        }

        override fun onAudioTrackPublicationFailed(
            localParticipant: LocalParticipant,
            localAudioTrack: LocalAudioTrack,
            twilioException: TwilioException
        ) {
        }

        override fun onVideoTrackPublished(localParticipant: LocalParticipant, localVideoTrackPublication: LocalVideoTrackPublication) {
            Log.i(TAG,"Local participant published video track ${localVideoTrackPublication.trackSid}")
            manager.scheduleSync()
        }

        override fun onVideoTrackPublicationFailed(
            localParticipant: LocalParticipant,
            localVideoTrack: LocalVideoTrack,
            twilioException: TwilioException
        ) {
        }

        override fun onDataTrackPublished(localParticipant: LocalParticipant, localDataTrackPublication: LocalDataTrackPublication) {
            Log.i(TAG,"Local participant published data track ${localDataTrackPublication.trackSid}")
            manager.scheduleSync()
        }

        override fun onDataTrackPublicationFailed(
            localParticipant: LocalParticipant,
            localDataTrack: LocalDataTrack,
            twilioException: TwilioException
        ) {
        }
    }

    /**
     * Every callback in this listener logs and calls scheduleSync with no argument. Subscription
     * events matter for assignViewRenderers because a remote publication has no video track to
     * attach until it is subscribed.
     */
    private val remoteParticipantListener = object : RemoteParticipant.Listener {
        override fun onAudioTrackPublished(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication) {
            Log.i(TAG,"Participant ${remoteParticipant.identity} published audio track ${remoteAudioTrackPublication.trackSid}")
            manager.scheduleSync()
        }

        override fun onAudioTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) {
            Log.i(TAG,"Subscribed to audio track ${remoteAudioTrackPublication.trackSid} from participant ${remoteParticipant.identity}")
            manager.scheduleSync()
        }

        override fun onAudioTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            twilioException: TwilioException
        ) {
            Log.i(TAG,"Failed to subscribe to audio track ${remoteAudioTrackPublication.trackSid} from participant ${remoteParticipant.identity}")
            manager.scheduleSync()
        }

        override fun onAudioTrackUnpublished(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication) {
            Log.i(TAG,"Participant ${remoteParticipant.identity} unpublished audio track ${remoteAudioTrackPublication.trackSid}")
            manager.scheduleSync()
        }

        override fun onAudioTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) {
            Log.i(TAG,"Unsubscribed from audio track ${remoteAudioTrackPublication.trackSid} from participant ${remoteParticipant.identity}")
            manager.scheduleSync()
        }

        override fun onVideoTrackPublished(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication) {
            Log.i(TAG,"Participant ${remoteParticipant.identity} published video track ${remoteVideoTrackPublication.trackSid}")
            manager.scheduleSync()
        }

        override fun onVideoTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            Log.i(TAG,"Subscribed to video track ${remoteVideoTrackPublication.trackSid} from participant ${remoteParticipant.identity}")
            manager.scheduleSync()
        }

        override fun onVideoTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            twilioException: TwilioException
        ) {
            Log.i(TAG,"Failed to subscribe to video track ${remoteVideoTrackPublication.trackSid} from participant ${remoteParticipant.identity}")
            manager.scheduleSync()
        }

        override fun onVideoTrackUnpublished(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication) {
            Log.i(TAG,"Participant ${remoteParticipant.identity} unpublished video track ${remoteVideoTrackPublication.trackSid}")
            manager.scheduleSync()
        }

        override fun onVideoTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            Log.i(TAG,"Unsubscribed from video track ${remoteVideoTrackPublication.trackSid} from participant ${remoteParticipant.identity}")
            manager.scheduleSync()
        }

        override fun onDataTrackPublished(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication) {
            Log.i(TAG,"Participant ${remoteParticipant.identity} published data track ${remoteDataTrackPublication.trackSid}")
            manager.scheduleSync()
        }

        override fun onDataTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        ) {
            Log.i(TAG,"Subscribed to data track ${remoteDataTrackPublication.trackSid} from participant ${remoteParticipant.identity}")
            manager.scheduleSync()
        }

        override fun onDataTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            twilioException: TwilioException
        ) {
            Log.i(TAG,"Failed to subscribe to data track ${remoteDataTrackPublication.trackSid} from participant ${remoteParticipant.identity}")
            manager.scheduleSync()
        }

        override fun onDataTrackUnpublished(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication) {
            Log.i(TAG,"Participant ${remoteParticipant.identity} unpublished data track ${remoteDataTrackPublication.trackSid}")
            manager.scheduleSync()
        }

        override fun onDataTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        ) {
            Log.i(TAG,"Unsubscribed from data track ${remoteDataTrackPublication.trackSid} from participant ${remoteParticipant.identity}")
            manager.scheduleSync()
        }

        override fun onAudioTrackEnabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication) {
            Log.i(TAG,"Remote participant ${remoteParticipant.identity} enabled audio track ${remoteAudioTrackPublication.trackSid}")
            manager.scheduleSync()
        }

        override fun onAudioTrackDisabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication) {
            Log.i(TAG,"Remote participant ${remoteParticipant.identity} disabled audio track ${remoteAudioTrackPublication.trackSid}")
            manager.scheduleSync()
        }

        override fun onVideoTrackEnabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication) {
            Log.i(TAG,"Remote participant ${remoteParticipant.identity} enabled video track ${remoteVideoTrackPublication.trackSid}")
            manager.scheduleSync()
        }

        override fun onVideoTrackDisabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication) {
            Log.i(TAG,"Remote participant ${remoteParticipant.identity} disabled video track ${remoteVideoTrackPublication.trackSid}")
            manager.scheduleSync()
        }
    }

    /**
     * A stopped or failed capture disposes the manager and asks for a pass with 1000; if video is
     * still enabled and not paused, that pass creates a new manager, and a later pass publishes
     * its track. Any other change asks for a pass with no argument, which can publish a track from
     * a manager created earlier.
     */
    override fun cameraSourceStateChanged(change: CameraSourceChange) {
        Log.i(TAG, "Camera source changed: $change")
        when (change) {
            CameraSourceChange.CaptureStopped, CameraSourceChange.CaptureFailed -> {
                destroyLocalVideoTrack()
                manager.scheduleSync(1000)
            }
            else -> manager.scheduleSync()
        }
    }

    /**
     * Single tag used by every log call in this class.
     */
    companion object {
        private const val TAG = "GarteZaManager"
    }
}
