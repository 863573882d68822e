/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

/**
 * This process's participant in a room. What it publishes shows up on the others in the room as
 * remote publications, which they subscribe to.
 */
public class LocalParticipant {
  private final Room room;
  private final String sid;
  private final String identity;
  private Listener listener;
  private final List<LocalAudioTrackPublication> audioTracks = new ArrayList<>();
  private final List<LocalVideoTrackPublication> videoTracks = new ArrayList<>();

  LocalParticipant(Room room, String sid, String identity) {
    this.room = room;
    this.sid = sid;
    this.identity = identity;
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

  public List<LocalAudioTrackPublication> getAudioTracks() {
    return new ArrayList<>(audioTracks);
  }

  public List<LocalVideoTrackPublication> getVideoTracks() {
    return new ArrayList<>(videoTracks);
  }

  public List<LocalVideoTrackPublication> getLocalVideoTracks() {
    return getVideoTracks();
  }

  /** False when the room is not connected, the track is released or it is published already. */
  public boolean publishTrack(LocalAudioTrack track) {
    // Publishing completes at once with a locally made sid and no server, so
    // onAudioTrackPublicationFailed is never called here, unlike Twilio Video, where the server
    // may reject a track and that callback reports it.
    if (room.getState() != Room.State.CONNECTED || track.isReleased() || findAudio(track) != null) {
      return false;
    }
    LocalAudioTrackPublication publication = new LocalAudioTrackPublication(Video.newSid("MT"), track);
    audioTracks.add(publication);
    Video.post(() -> {
      if (listener != null) {
        listener.onAudioTrackPublished(this, publication);
      }
    });
    for (RemoteParticipant remote : room.remotesOfUs()) {
      remote.audioPublished(publication.getTrackSid());
    }
    return true;
  }

  /**
   * As with audio, there is no server round trip, so onVideoTrackPublicationFailed is never called
   * here, though it can be in Twilio Video.
   */
  public boolean publishTrack(LocalVideoTrack track) {
    if (room.getState() != Room.State.CONNECTED || track.isReleased() || findVideo(track) != null) {
      return false;
    }
    LocalVideoTrackPublication publication = new LocalVideoTrackPublication(Video.newSid("MT"), track);
    videoTracks.add(publication);
    Video.post(() -> {
      if (listener != null) {
        listener.onVideoTrackPublished(this, publication);
      }
    });
    for (RemoteParticipant remote : room.remotesOfUs()) {
      remote.videoPublished(publication.getTrackSid());
    }
    return true;
  }

  public boolean unpublishTrack(LocalAudioTrack track) {
    LocalAudioTrackPublication publication = findAudio(track);
    if (publication == null || room.getState() != Room.State.CONNECTED) {
      return false;
    }
    audioTracks.remove(publication);
    for (RemoteParticipant remote : room.remotesOfUs()) {
      remote.audioUnpublished(publication.getTrackSid());
    }
    return true;
  }

  public boolean unpublishTrack(LocalVideoTrack track) {
    LocalVideoTrackPublication publication = findVideo(track);
    if (publication == null || room.getState() != Room.State.CONNECTED) {
      return false;
    }
    videoTracks.remove(publication);
    for (RemoteParticipant remote : room.remotesOfUs()) {
      remote.videoUnpublished(publication.getTrackSid());
    }
    return true;
  }

  private LocalAudioTrackPublication findAudio(LocalAudioTrack track) {
    for (LocalAudioTrackPublication publication : audioTracks) {
      if (publication.track == track) {
        return publication;
      }
    }
    return null;
  }

  private LocalVideoTrackPublication findVideo(LocalVideoTrack track) {
    for (LocalVideoTrackPublication publication : videoTracks) {
      if (publication.getLocalVideoTrack() == track) {
        return publication;
      }
    }
    return null;
  }

  /**
   * There is no publishTrack(LocalDataTrack) here, unlike Twilio Video's LocalParticipant, so the
   * data track callbacks are never called.
   */
  public interface Listener {
    void onAudioTrackPublished(LocalParticipant localParticipant, LocalAudioTrackPublication localAudioTrackPublication);

    void onAudioTrackPublicationFailed(LocalParticipant localParticipant, LocalAudioTrack localAudioTrack, TwilioException twilioException);

    void onVideoTrackPublished(LocalParticipant localParticipant, LocalVideoTrackPublication localVideoTrackPublication);

    void onVideoTrackPublicationFailed(LocalParticipant localParticipant, LocalVideoTrack localVideoTrack, TwilioException twilioException);

    void onDataTrackPublished(LocalParticipant localParticipant, LocalDataTrackPublication localDataTrackPublication);

    void onDataTrackPublicationFailed(LocalParticipant localParticipant, LocalDataTrack localDataTrack, TwilioException twilioException);
  }
}
