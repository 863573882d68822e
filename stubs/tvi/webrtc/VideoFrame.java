/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package tvi.webrtc;

/** Plain: a frame's pixels live in native buffers. */
public class VideoFrame {
}
