/*
 * Lists the camera capture lifecycle events reported to a CameraSourceChangeListener.
 */
package com.twilio.video.app.util

enum class CameraSourceChange {
    CaptureStarted,
    CaptureStopped,
    CaptureFailed,
    SourceSwitched
}
