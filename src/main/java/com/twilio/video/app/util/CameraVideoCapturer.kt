/*
 * Wraps one of a Camera1 CameraCapturer or a Camera2Capturer behind the VideoCapturer interface
 * and turns capture events into CameraSourceChange notifications. newInstance uses Camera2 when it
 * is supported and Camera1 otherwise, and builds the wrapper around the first usable front-facing
 * device. initialize stores the caller's observer but hands the inner capturer
 * capturerObserverProxy instead. Start and stop results then pass through that proxy to the stored
 * observer and to the listener. Camera switches and errors reach the listener through
 * CameraCapturerListenerProxy.
 */
package com.twilio.video.app.util

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.os.Build
import android.util.Log

import com.twilio.video.Camera2Capturer
import com.twilio.video.CameraCapturer
import com.twilio.video.VideoCapturer

import tvi.webrtc.Camera1Enumerator
import tvi.webrtc.Camera2Enumerator
import tvi.webrtc.CapturerObserver
import tvi.webrtc.SurfaceTextureHelper
import tvi.webrtc.VideoFrame

/**
 * Either capturer may be null. Each call goes to cameraCapturer when it is set and falls back to
 * camera2Capturer only when it is null. With both null, every call does nothing and isScreencast
 * returns false.
 */
class CameraVideoCapturer(
    private val cameraCapturer: CameraCapturer? = null,
    private val camera2Capturer: Camera2Capturer? = null,
    private val cameraSourceChangeListener: CameraSourceChangeListener? = null
) : VideoCapturer {

    /**
     * Set by initialize and read by the proxy on every callback. Before initialize it is null, so
     * events still reach the listener but reach no observer.
     */
    var capturerObserver: CapturerObserver? = null

    /**
     * Passed to the inner capturer in place of the caller's observer, so start and stop outcomes
     * are also reported to the listener.
     */
    private val capturerObserverProxy =
        object : CapturerObserver {
            override fun onCapturerStarted(success: Boolean) {
                capturerObserver?.onCapturerStarted(success)
                // A failed start reports CaptureFailed, the same value the listener proxy sends
                // for camera errors.
                cameraSourceChangeListener?.cameraSourceStateChanged(
                    if (success) {
                        CameraSourceChange.CaptureStarted
                    } else {
                        CameraSourceChange.CaptureFailed
                    }
                )
            }

            override fun onCapturerStopped() {
                capturerObserver?.onCapturerStopped()
                cameraSourceChangeListener?.cameraSourceStateChanged(
                    CameraSourceChange.CaptureStopped
                )
            }

            override fun onFrameCaptured(frame: VideoFrame?) {
                capturerObserver?.onFrameCaptured(frame)
            }
        }

    override fun initialize(
        surfaceTextureHelper: SurfaceTextureHelper,
        context: Context,
        capturerObserver: CapturerObserver
    ) {
        Log.d("GarteZaManager", "Initializing camera capturer")
        this.capturerObserver = capturerObserver
        // The call returns Unit when cameraCapturer exists, so the Elvis branch initializes
        // camera2Capturer only when cameraCapturer is null.
        cameraCapturer?.initialize(surfaceTextureHelper, context, capturerObserverProxy)
            ?: camera2Capturer?.initialize(surfaceTextureHelper, context, capturerObserverProxy)
    }

    override fun startCapture(width: Int, height: Int, framerate: Int) {
        Log.i("GarteZaManager", "Start capture")
        cameraCapturer?.startCapture(width, height, framerate)
            ?: camera2Capturer?.startCapture(width, height, framerate)
    }

    override fun stopCapture() {
        Log.i("GarteZaManager", "Stop capture")
        cameraCapturer?.stopCapture() ?: camera2Capturer?.stopCapture()
    }

    override fun isScreencast(): Boolean {
        return cameraCapturer?.isScreencast ?: camera2Capturer?.isScreencast ?: false
    }

    companion object {

        fun newInstance(
            context: Context,
            cameraSourceChangeListener: CameraSourceChangeListener? = null
        ): CameraVideoCapturer? {

            // When Camera2 is supported there is no Camera1 fallback. If no Camera2 device
            // qualifies, the method returns null.
            val useCamera2 = Camera2Capturer.isSupported(context)

            if (useCamera2) {
                val camera2Enumerator = Camera2Enumerator(context)
                // forEach is inline, so the return inside it exits newInstance at the first
                // front-facing device, in enumerator order, that passes isCameraIdSupported.
                camera2Enumerator.deviceNames.forEach { deviceName ->
                    if (camera2Enumerator.isFrontFacing(deviceName)) {
                        if (isCameraIdSupported(context, deviceName)) {
                            Log.i("GarteZaManager", "Using camera $deviceName")
                            return CameraVideoCapturer(
                                camera2Capturer = Camera2Capturer(
                                    context,
                                    deviceName,
                                    CameraCapturerListenerProxy(cameraSourceChangeListener)
                                ),
                                cameraSourceChangeListener = cameraSourceChangeListener
                            )
                        }
                    }
                }
            } else {
                val camera1Enumerator = Camera1Enumerator()
                // The legacy path takes the first front-facing device without the
                // isCameraIdSupported check.
                camera1Enumerator.deviceNames.forEach { deviceName ->
                    if (camera1Enumerator.isFrontFacing(deviceName)) {
                        Log.i("GarteZaManager", "Using legacy camera $deviceName")
                        return CameraVideoCapturer(
                            cameraCapturer = CameraCapturer(
                                context,
                                deviceName,
                                CameraCapturerListenerProxy(
                                    cameraSourceChangeListener
                                )
                            ),
                            cameraSourceChangeListener = cameraSourceChangeListener
                        )
                    }
                }
            }

            // Reached when no front-facing device qualifies, including when the device list is
            // empty.
            Log.e("GarteZaManager", "Failed to create a camera capturer")
            return null
        }

        private fun getCameraListener() = object : CameraCapturer.Listener {
            override fun onCameraSwitched(newCameraId: String) {
            }

            override fun onError(errorCode: Int) {
            }

            override fun onFirstFrameAvailable() {
            }
        }

        /**
         * Implements both listener interfaces, so one object serves either capturer API. Both
         * onError overloads map to CaptureFailed: one takes the Camera2 exception and the other
         * the Camera1 integer code.
         */
        private class CameraCapturerListenerProxy(
            private val cameraSourceChangeListener: CameraSourceChangeListener?
        ) : Camera2Capturer.Listener, CameraCapturer.Listener {

            override fun onCameraSwitched(newCameraId: String) {
                Log.i(
                    "GarteZaManager",
                    "Camera switched to device $newCameraId"
                )
                cameraSourceChangeListener?.cameraSourceStateChanged(
                    CameraSourceChange.SourceSwitched
                )
            }

            override fun onError(error: Camera2Capturer.Exception) {
                Log.e("GarteZaManager", "Camera failed: $error")
                cameraSourceChangeListener?.cameraSourceStateChanged(
                    CameraSourceChange.CaptureFailed
                )
            }

            override fun onError(error: Int) {
                Log.e("GarteZaManager", "Camera failed: $error")
                cameraSourceChangeListener?.cameraSourceStateChanged(
                    CameraSourceChange.CaptureFailed
                )
            }

            /**
             * Only logs here, because CaptureStarted comes from the observer proxy.
             */
            override fun onFirstFrameAvailable() {
                Log.i("GarteZaManager", "Camera started")
            }
        }

        /**
         * True only when the characteristics can be read, PRIVATE output is supported and the
         * sensor is not MONO or NIR. Example: an API 29 front camera with PRIVATE output and an
         * RGGB filter passes, while the same camera reporting MONO fails.
         */
        private fun isCameraIdSupported(
            context: Context,
            cameraId: String
        ): Boolean {
            val cameraManager =
                context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Any exception while reading the characteristics rejects the device instead of
            // propagating.
            val cameraCharacteristics = try {
                cameraManager.getCameraCharacteristics(cameraId)
            } catch (e: Exception) {
                Log.e("GarteZaManager", "Failed to get camera characteristics")
                return false
            }

            val streamConfigurationMap = cameraCharacteristics[
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
            ]

            // This check needs API 23 (M). Below M, or when the map is missing, every device is
            // rejected, so Camera2 selection yields null.
            val streamSupported = streamConfigurationMap?.let {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    it.isOutputSupportedFor(ImageFormat.PRIVATE)
            } ?: false

            // Monochrome and near-infrared sensors are not usable as a regular camera
            var isDepth = false
            val arrangement = cameraCharacteristics[
                CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT
            ]

            // The filter arrangement is checked only on API 29 (Q) and later. On earlier versions,
            // or when the value is null, isDepth stays false and the device is not excluded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && arrangement != null) {
                isDepth = arrangement ==
                    CameraMetadata.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_MONO ||
                    arrangement ==
                    CameraMetadata.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_NIR
            }

            return streamSupported && !isDepth
        }
    }
}
