/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

/**
 * One participant's connection to a named room. The others connected to that name are its remote
 * participants.
 */
public class Room {
  private final String name;
  private final Listener listener;
  private State state = State.CONNECTING;
  private LocalParticipant localParticipant;
  private final List<RemoteParticipant> remoteParticipants = new ArrayList<>();

  Room(String name, Listener listener) {
    this.name = name;
    this.listener = listener;
  }

  public String getName() {
    return name;
  }

  public State getState() {
    return state;
  }

  public LocalParticipant getLocalParticipant() {
    return localParticipant;
  }

  public List<RemoteParticipant> getRemoteParticipants() {
    return new ArrayList<>(remoteParticipants);
  }

  void join(String identity, ConnectOptions connectOptions) {
    if (state != State.CONNECTING) {
      return;
    }
    if (identity == null) {
      state = State.DISCONNECTED;
      listener.onConnectFailure(this, new TwilioException("Invalid Access Token", "The access token is not a valid JWT with an identity grant"));
      return;
    }
    localParticipant = new LocalParticipant(this, Video.newSid("PA"), identity);
    List<Room> peers = Video.roomsNamed(name);
    for (Room peer : peers) {
      remoteParticipants.add(new RemoteParticipant(peer.localParticipant));
    }
    Video.ROOMS.computeIfAbsent(name, k -> new ArrayList<>()).add(this);
    state = State.CONNECTED;
    for (LocalAudioTrack track : connectOptions.audioTracks) {
      localParticipant.publishTrack(track);
    }
    for (LocalVideoTrack track : connectOptions.videoTracks) {
      localParticipant.publishTrack(track);
    }
    listener.onConnected(this);
    for (Room peer : peers) {
      RemoteParticipant remoteParticipant = new RemoteParticipant(localParticipant);
      peer.remoteParticipants.add(remoteParticipant);
      peer.listener.onParticipantConnected(peer, remoteParticipant);
    }
  }

  /** The others in this room, each with the remote participant that stands for us there. */
  List<RemoteParticipant> remotesOfUs() {
    List<RemoteParticipant> result = new ArrayList<>();
    for (Room peer : Video.roomsNamed(name)) {
      for (RemoteParticipant remoteParticipant : peer.remoteParticipants) {
        if (peer != this && remoteParticipant.getSid().equals(localParticipant.getSid())) {
          result.add(remoteParticipant);
        }
      }
    }
    return result;
  }

  public void disconnect() {
    if (state == State.DISCONNECTED) {
      return;
    }
    if (state == State.CONNECTED) {
      Video.ROOMS.get(name).remove(this);
      for (Room peer : Video.roomsNamed(name)) {
        for (RemoteParticipant remoteParticipant : peer.getRemoteParticipants()) {
          if (remoteParticipant.getSid().equals(localParticipant.getSid())) {
            peer.remoteParticipants.remove(remoteParticipant);
            Video.post(() -> peer.listener.onParticipantDisconnected(peer, remoteParticipant));
          }
        }
      }
    }
    state = State.DISCONNECTED;
    Video.post(() -> listener.onDisconnected(this, null));
  }

  public enum State {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
  }

  /**
   * No method of this stub calls onReconnecting, onReconnected, onParticipantReconnecting,
   * onParticipantReconnected, onRecordingStarted or onRecordingStopped, and the listener field is
   * private, so these never fire here. The SDK calls them when the network connection drops and
   * returns, and when the room's recording starts or stops.
   */
  public interface Listener {
    void onConnected(Room room);

    void onConnectFailure(Room room, TwilioException twilioException);

    void onReconnecting(Room room, TwilioException twilioException);

    void onReconnected(Room room);

    void onDisconnected(Room room, TwilioException twilioException);

    void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);

    void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);

    void onParticipantReconnecting(Room room, RemoteParticipant remoteParticipant);

    void onParticipantReconnected(Room room, RemoteParticipant remoteParticipant);

    void onRecordingStarted(Room room);

    void onRecordingStopped(Room room);
  }
}
