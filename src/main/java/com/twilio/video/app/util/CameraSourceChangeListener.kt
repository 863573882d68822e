/*
 * Callback receiving each CameraSourceChange that the camera capturer wrapper emits.
 */
package com.twilio.video.app.util

interface CameraSourceChangeListener {
    fun cameraSourceStateChanged(change: CameraSourceChange)
}
