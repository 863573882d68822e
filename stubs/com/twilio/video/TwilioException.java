/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package com.twilio.video;

public class TwilioException extends Exception {
  private final String explanation;

  TwilioException(String message, String explanation) {
    super(message);
    this.explanation = explanation;
  }

  public String getExplanation() {
    return explanation;
  }
}
