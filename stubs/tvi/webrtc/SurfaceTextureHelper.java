/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package tvi.webrtc;

/** Plain: a GL texture on its own thread, for capturers; there is no GL here. */
public class SurfaceTextureHelper {
  private boolean disposed;

  public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
    return new SurfaceTextureHelper();
  }

  /** Ends the helper's thread; here it only marks the helper disposed. */
  public void dispose() {
    disposed = true;
  }
}
