package com.twilio.video.app.util

import android.content.Context
import android.util.Log

import com.twilio.video.LocalVideoTrack
import com.twilio.video.VideoCapturer
import com.twilio.video.VideoDimensions
import com.twilio.video.VideoDimensions.CIF_VIDEO_DIMENSIONS
import com.twilio.video.VideoDimensions.HD_1080P_VIDEO_DIMENSIONS
import com.twilio.video.VideoDimensions.HD_540P_VIDEO_DIMENSIONS
import com.twilio.video.VideoDimensions.HD_720P_VIDEO_DIMENSIONS
import com.twilio.video.VideoDimensions.HD_960P_VIDEO_DIMENSIONS
import com.twilio.video.VideoDimensions.VGA_VIDEO_DIMENSIONS
import com.twilio.video.VideoFormat

/**
 * This manager creates the LocalVideoTrack given the parameters provided. It provides access to
 * the VideoCapturer used to create that track and a public method for tearing down the track when
 * necessary.
 *
 */
class LocalVideoTrackManager(
    context: Context,
    videoResolution: Int,
    videoFrameRate: Int,
    cameraSourceChangeListener: CameraSourceChangeListener? = null
) {

    val videoCapturer: VideoCapturer
    val localVideoTrack: LocalVideoTrack

    /**
     * require throws IllegalArgumentException when no camera qualifies or the track cannot be
     * created, so no instance exists without both a capturer and a track.
     */
    init {
        val capturer = CameraVideoCapturer.newInstance(context, cameraSourceChangeListener)
        require(capturer != null)

        //Create a VideoFormat which will be used to configure our VideoCapturer.
        val format = VideoFormat(getVideoDimension(videoResolution), videoFrameRate)

        //Create video track using the newly created VideoCapturer and format
        val track = LocalVideoTrack.create(context, true, capturer, format)
        // The track is created enabled, through the true argument.
        require(track != null)
        this.videoCapturer = capturer
        this.localVideoTrack = track
        Log.d("GarteZaManager", "Initialized local video track")
    }

    fun dispose() {
        Log.d("GarteZaManager", "Teardown local video track")
        // Sinks are detached and the track is released before the capturer that feeds it is
        // disposed.
        this.localVideoTrack.sinks.forEach {
            this.localVideoTrack.removeSink(it)
        }
        this.localVideoTrack.release()
        this.videoCapturer.dispose()
    }
}

/**
 * This method translates from a resolution value to a video dimension constant which is required
 * to construct a VideoFormat used when constructing a LocalVideoTrack
 */
private fun getVideoDimension(resolution: Int): VideoDimensions {
    // Bounds are checked in ascending order, so the first bound at or above resolution wins. For
    // example, 800 gives 540p, any value up to 352 (including zero and negatives) gives CIF, and
    // anything above 1280 gives 1080p.
    return when {
        352 >= resolution -> CIF_VIDEO_DIMENSIONS
        640 >= resolution -> VGA_VIDEO_DIMENSIONS
        960 >= resolution -> HD_540P_VIDEO_DIMENSIONS
        1280 >= resolution -> HD_720P_VIDEO_DIMENSIONS
        1280 >= resolution -> HD_960P_VIDEO_DIMENSIONS
        else -> HD_1080P_VIDEO_DIMENSIONS
    }
}
