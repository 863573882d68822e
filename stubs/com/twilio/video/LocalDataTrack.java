/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package com.twilio.video;

public class LocalDataTrack {
}
