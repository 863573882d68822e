/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package tvi.webrtc;

import android.hardware.Camera;

/** The cameras of the legacy Camera API, named by their index. */
@SuppressWarnings("deprecation")
public class Camera1Enumerator {
  public String[] getDeviceNames() {
    String[] names = new String[Camera.getNumberOfCameras()];
    for (int i = 0; i < names.length; i++) {
      names[i] = String.valueOf(i);
    }
    return names;
  }

  public boolean isFrontFacing(String deviceName) {
    Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(Integer.parseInt(deviceName), info);
    return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
  }
}
