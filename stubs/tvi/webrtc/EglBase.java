/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package tvi.webrtc;

/** Plain: an EGL context for renderers; there is no EGL here. */
public class EglBase {
  private final Context eglBaseContext = new Context();

  public static EglBase create() {
    return new EglBase();
  }

  public Context getEglBaseContext() {
    return eglBaseContext;
  }

  public static class Context {
  }
}
