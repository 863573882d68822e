/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

/**
 * Another participant of the room, as this connection sees it. Its tracks are subscribed as soon
 * as they are published.
 */
public class RemoteParticipant {
  private final String sid;
  private final String identity;
  private Listener listener;
  private final List<RemoteAudioTrackPublication> audioTracks = new ArrayList<>();
  private final List<RemoteVideoTrackPublication> videoTracks = new ArrayList<>();

  /** Stands for that participant, with what it has published already, subscribed. */
  RemoteParticipant(LocalParticipant participant) {
    sid = participant.getSid();
    identity = participant.getIdentity();
    for (LocalAudioTrackPublication publication : participant.getAudioTracks()) {
      audioTracks.add(new RemoteAudioTrackPublication(publication.getTrackSid()));
    }
    for (LocalVideoTrackPublication publication : participant.getVideoTracks()) {
      RemoteVideoTrackPublication remote = new RemoteVideoTrackPublication(publication.getTrackSid());
      remote.remoteVideoTrack = new RemoteVideoTrack();
      videoTracks.add(remote);
    }
  }

  public String getSid() {
    return sid;
  }

  public String getIdentity() {
    return identity;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public List<RemoteAudioTrackPublication> getRemoteAudioTracks() {
    return new ArrayList<>(audioTracks);
  }

  public List<RemoteVideoTrackPublication> getRemoteVideoTracks() {
    return new ArrayList<>(videoTracks);
  }

  void audioPublished(String trackSid) {
    RemoteAudioTrackPublication publication = new RemoteAudioTrackPublication(trackSid);
    audioTracks.add(publication);
    Video.post(() -> {
      if (listener != null) {
        listener.onAudioTrackPublished(this, publication);
        listener.onAudioTrackSubscribed(this, publication, new RemoteAudioTrack());
      }
    });
  }

  void videoPublished(String trackSid) {
    RemoteVideoTrackPublication publication = new RemoteVideoTrackPublication(trackSid);
    videoTracks.add(publication);
    Video.post(() -> {
      publication.remoteVideoTrack = new RemoteVideoTrack();
      if (listener != null) {
        listener.onVideoTrackPublished(this, publication);
        listener.onVideoTrackSubscribed(this, publication, publication.remoteVideoTrack);
      }
    });
  }

  void audioUnpublished(String trackSid) {
    for (RemoteAudioTrackPublication publication : getRemoteAudioTracks()) {
      if (publication.getTrackSid().equals(trackSid)) {
        audioTracks.remove(publication);
        Video.post(() -> {
          if (listener != null) {
            listener.onAudioTrackUnsubscribed(this, publication, new RemoteAudioTrack());
            listener.onAudioTrackUnpublished(this, publication);
          }
        });
      }
    }
  }

  void videoUnpublished(String trackSid) {
    for (RemoteVideoTrackPublication publication : getRemoteVideoTracks()) {
      if (publication.getTrackSid().equals(trackSid)) {
        videoTracks.remove(publication);
        RemoteVideoTrack track = publication.remoteVideoTrack;
        publication.remoteVideoTrack = null;
        Video.post(() -> {
          if (listener != null) {
            if (track != null) {
              listener.onVideoTrackUnsubscribed(this, publication, track);
            }
            listener.onVideoTrackUnpublished(this, publication);
          }
        });
      }
    }
  }

  /**
   * No method of this stub calls the data-track, enabled, disabled or subscription-failed
   * callbacks, and the listener field is private, so these never fire here. The SDK calls them
   * when a participant publishes a data track, enables or disables a track, or when subscribing
   * fails. In this stub, every published track counts as subscribed at once: the publish handlers
   * above always follow onTrackPublished with onTrackSubscribed.
   */
  public interface Listener {
    void onAudioTrackPublished(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication);

    void onAudioTrackUnpublished(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication);

    void onAudioTrackSubscribed(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication, RemoteAudioTrack remoteAudioTrack);

    void onAudioTrackSubscriptionFailed(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication, TwilioException twilioException);

    void onAudioTrackUnsubscribed(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication, RemoteAudioTrack remoteAudioTrack);

    void onVideoTrackPublished(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication);

    void onVideoTrackUnpublished(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication);

    void onVideoTrackSubscribed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteVideoTrack remoteVideoTrack);

    void onVideoTrackSubscriptionFailed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication, TwilioException twilioException);

    void onVideoTrackUnsubscribed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteVideoTrack remoteVideoTrack);

    void onDataTrackPublished(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication);

    void onDataTrackUnpublished(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication);

    void onDataTrackSubscribed(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication, RemoteDataTrack remoteDataTrack);

    void onDataTrackSubscriptionFailed(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication, TwilioException twilioException);

    void onDataTrackUnsubscribed(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication, RemoteDataTrack remoteDataTrack);

    void onAudioTrackEnabled(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication);

    void onAudioTrackDisabled(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication);

    void onVideoTrackEnabled(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication);

    void onVideoTrackDisabled(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication);
  }
}
