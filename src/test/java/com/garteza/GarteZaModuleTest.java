/*
 * Robolectric tests that drive GarteZaModule as the JavaScript side would. Alice is the app's own
 * module; bob is a second module on a separate context, and both join rooms with tokens from
 * TestApp. Each check reads the newest status event, a map from room name to room status. Private
 * fields are read by reflection to reach the underlying Twilio rooms, tracks and sinks. After
 * every test, leaveRooms calls onHostDestroy on both modules.
 */
package com.garteza;

import static com.garvario.apps.floe.TestApp.idle;
import static com.garvario.apps.floe.TestApp.idleFor;
import static com.garvario.apps.floe.TestApp.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.garvario.apps.floe.MainActivity;
import com.garvario.apps.floe.TestApp;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.RemoteVideoTrack;
import com.twilio.video.Room;
import com.twilio.video.app.util.LocalVideoTrackManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Drives the video module as Floe's JavaScript side does, with a second app as the other participant. */
@RunWith(RobolectricTestRunner.class)
public class GarteZaModuleTest {
  /**
   * Drives MainActivity's lifecycle; the pause/resume test uses it to send host events to alice.
   */
  private ActivityController<MainActivity> controller;
  private GarteZaModule alice;
  /**
   * Every status event alice emits, in order; the helpers below read only the last one.
   */
  private List<Map<String, Object>> aliceEvents;
  /**
   * Lives on its own ReactApplicationContext and stands for the other participant in shared rooms.
   */
  private GarteZaModule bob;
  private List<Map<String, Object>> bobEvents;

  @Before
  public void launch() {
    // Permissions and a front camera are set up before launch; the camera-permission test revokes
    // the camera grant afterwards.
    TestApp.grantCameraAndMicrophone();
    TestApp.addFrontCamera();
    controller = TestApp.launch();
    alice = TestApp.reactContext().getNativeModule(GarteZaModule.class);
    aliceEvents = TestApp.listenForStatus(TestApp.reactContext());
    // A second context on the same Application. The cast assumes createNativeModules returns
    // GarteZaModule first. initialize is called by hand because no ReactInstanceManager runs this
    // context.
    ReactApplicationContext bobContext = new ReactApplicationContext(TestApp.app());
    bob = (GarteZaModule) new GarteZaPackage().createNativeModules(bobContext).get(0);
    bob.initialize();
    bobEvents = TestApp.listenForStatus(bobContext);
  }

  @After
  public void leaveRooms() {
    // The pause/resume test shows that onHostDestroy empties alice's status, so each test starts
    // with no rooms held.
    alice.onHostDestroy();
    bob.onHostDestroy();
  }

  private void join(GarteZaModule module, String room, String identity) {
    // Asks for 2160 and 60, which the first test expects to come out as a 1920-wide track at 30
    // fps. The last argument is an empty array here and null in the bad-token test.
    module.setRoom(room, token(identity), true, true, 2160, 60, Arguments.createArray());
    // Each join is followed by idle before any event is read.
    idle();
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> status(List<Map<String, Object>> events, String room) {
    // Throws IndexOutOfBoundsException if no event has been emitted yet, and returns null when the
    // room is missing from the newest event.
    return (Map<String, Object>) events.get(events.size() - 1).get(room);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> local(List<Map<String, Object>> events, String room) {
    return (Map<String, Object>) status(events, room).get("localParticipant");
  }

  @SuppressWarnings("unchecked")
  private static List<Map<String, Object>> remotes(List<Map<String, Object>> events, String room) {
    // Keeps the event's own order; the tests with a single remote take index 0.
    return (List<Map<String, Object>>) status(events, room).get("remoteParticipants");
  }

  @SuppressWarnings("unchecked")
  private static List<String> tracks(Map<String, Object> participant, String kind) {
    return (List<String>) participant.get(kind);
  }

  /**
   * getDeclaredField looks only at the owner's exact class, not at its superclasses, so the field
   * must be declared there.
   */
  private static Object field(Object owner, String name) throws ReflectiveOperationException {
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  @SuppressWarnings("unchecked")
  private static RoomWrapper wrapper(GarteZaModule module, String name) throws ReflectiveOperationException {
    // Returns null when no wrapper has the name; room() then fails with NullPointerException
    // inside field.
    for (RoomWrapper wrapper : (List<RoomWrapper>) field(module, "rooms")) {
      if (wrapper.getName().equals(name)) {
        return wrapper;
      }
    }
    return null;
  }

  /** The module's own connection to the named room. */
  private static Room room(GarteZaModule module, String name) throws ReflectiveOperationException {
    return (Room) field(wrapper(module, name), "room");
  }

  @Test
  public void setRoomJoinsAndPublishesClampedTracks() throws Exception {
    // A join with a valid token ends CONNECTED, with exactly one audio track and one video track
    // published.
    join(alice, "r1", "alice");
    Map<String, Object> status = status(aliceEvents, "r1");
    assertEquals("CONNECTED", status.get("status"));
    Map<String, Object> me = local(aliceEvents, "r1");
    assertEquals("alice", me.get("identity"));
    assertEquals(1, tracks(me, "audioTracks").size());
    assertEquals(1, tracks(me, "videoTracks").size());
    // Checks the clamping: the requested 2160 and 60 produce a 1920-wide format at 30 fps.
    LocalVideoTrack track = room(alice, "r1").getLocalParticipant().getVideoTracks().get(0).getLocalVideoTrack();
    assertEquals(1920, track.getVideoFormat().dimensions.width);
    assertEquals(30, track.getVideoFormat().framerate);

    // A second identical setRoom leaves the local participant status equal, with the same sid and
    // the same track sids.
    join(alice, "r1", "alice");
    assertEquals(me, local(aliceEvents, "r1"));

    // emitState adds exactly one event, and that event repeats the current room status.
    int before = aliceEvents.size();
    alice.emitState();
    assertEquals(before + 1, aliceEvents.size());
    assertEquals(status, status(aliceEvents, "r1"));
  }

  @Test
  public void participantsSeeEachOtherUntilOneLeaves() throws Exception {
    join(alice, "r1", "alice");
    join(bob, "r1", "bob");
    // Alice's first remote must match bob's view of himself: the same sid and the same audio and
    // video track sids.
    Map<String, Object> bobSeenByAlice = remotes(aliceEvents, "r1").get(0);
    assertEquals(local(bobEvents, "r1").get("sid"), bobSeenByAlice.get("sid"));
    assertEquals(tracks(local(bobEvents, "r1"), "videoTracks"), tracks(bobSeenByAlice, "videoTracks"));
    assertEquals(tracks(local(bobEvents, "r1"), "audioTracks"), tracks(bobSeenByAlice, "audioTracks"));
    assertEquals("alice", remotes(bobEvents, "r1").get(0).get("identity"));

    // Taken before unsetRoom so the audio track can still be checked once the room is gone.
    Object microphone = field(wrapper(alice, "r1"), "localAudioTrack");
    alice.unsetRoom("r1");
    idle();
    // The room drops out of alice's status entirely rather than showing DISCONNECTED, and bob is
    // left with no remotes.
    assertFalse(aliceEvents.get(aliceEvents.size() - 1).containsKey("r1"));
    assertTrue(remotes(bobEvents, "r1").isEmpty());
    // released is a private flag on the audio track object; it must be true after leaving.
    assertTrue((Boolean) field(microphone, "released"));
  }

  @Test
  public void badTokenFailsAndIsRetriedAfter2500ms() {
    // An empty token makes the connect fail, so the room's status falls back to DISCONNECTED.
    alice.setRoom("r2", "", true, true, 640, 15, null);
    idle();
    assertEquals("DISCONNECTED", status(aliceEvents, "r2").get("status"));
    // Cleared so the timing checks below see only the events from the retry.
    aliceEvents.clear();
    // No event by 2400 ms, but by 2500 ms the retry has emitted CONNECTING and then failed back to
    // DISCONNECTED.
    idleFor(2400);
    assertTrue(aliceEvents.isEmpty());
    idleFor(100);
    // subList(0, 1) makes status read the first event after the clear, not the newest one.
    assertEquals("CONNECTING", status(aliceEvents.subList(0, 1), "r2").get("status"));
    assertEquals("DISCONNECTED", status(aliceEvents, "r2").get("status"));
  }

  @Test
  public void participantViewRendersOnlyItsTrack() throws Exception {
    join(alice, "r1", "alice");
    join(bob, "r1", "bob");
    // Found by name among the host's view managers, the same list AppLaunchTest checks.
    TwilioParticipantViewManager manager = (TwilioParticipantViewManager) viewManager("TwilioParticipantView");
    TwilioParticipantView view = manager.createView(themedContext());
    Map<String, Object> bobSeen = remotes(aliceEvents, "r1").get(0);
    // Points the view at bob's video track by participant sid and track sid, the way JS props
    // would.
    setIds(manager, view, (String) bobSeen.get("sid"), tracks(bobSeen, "videoTracks").get(0));
    controller.get().getReactRootView().addView(view);
    idle();
    RemoteVideoTrack bobTrack = room(alice, "r1").getRemoteParticipants().get(0).getRemoteVideoTracks().get(0).getRemoteVideoTrack();
    LocalVideoTrack aliceTrack = room(alice, "r1").getLocalParticipant().getVideoTracks().get(0).getLocalVideoTrack();
    // The view is the only sink on bob's track, and alice's own track has no sink.
    assertEquals(List.of(view), bobTrack.getSinks());
    assertTrue(aliceTrack.getSinks().isEmpty());

    Map<String, Object> me = local(aliceEvents, "r1");
    // Retargeting to alice's own track moves the sink: bob's track loses it and alice's track
    // gains it.
    setIds(manager, view, (String) me.get("sid"), tracks(me, "videoTracks").get(0));
    idle();
    assertTrue(bobTrack.getSinks().isEmpty());
    assertEquals(List.of(view), aliceTrack.getSinks());

    // An empty track id unregisters the view even while it is attached.
    setIds(manager, view, (String) me.get("sid"), "");
    assertFalse(view.getRegistered());

    // Setting a real id again registers the view at once, without idle; detaching it from the root
    // unregisters it.
    setIds(manager, view, (String) me.get("sid"), tracks(me, "videoTracks").get(0));
    assertTrue(view.getRegistered());
    controller.get().getReactRootView().removeView(view);
    assertFalse(view.getRegistered());
  }

  /**
   * Props go through the manager's updateProperties, the ViewManager path that applies prop
   * changes.
   */
  private static void setIds(TwilioParticipantViewManager manager, TwilioParticipantView view, String participantId, String trackId) {
    WritableMap props = Arguments.createMap();
    props.putString("participantId", participantId);
    props.putString("trackId", trackId);
    manager.updateProperties(view, props);
  }

  private ThemedReactContext themedContext() {
    // Built over the app's React context and the running activity, as createView needs.
    return new ThemedReactContext(TestApp.reactContext(), controller.get());
  }

  private static ViewManager<?, ?> viewManager(String name) {
    // Returns null for a name no view manager has.
    for (ViewManager<?, ?> viewManager : ((ReactApplication) TestApp.app()).getReactNativeHost()
        .getReactInstanceManager().getOrCreateViewManagers(TestApp.reactContext())) {
      if (viewManager.getName().equals(name)) {
        return viewManager;
      }
    }
    return null;
  }

  @Test
  public void cameraViewShowsTheCameraWhileAttached() throws Exception {
    TwilioCameraViewManager manager = (TwilioCameraViewManager) viewManager("TwilioCameraView");
    ThemedReactContext themed = themedContext();
    TwilioCameraView view = manager.createView(themed);
    // Once attached and idle, the view's localVideoTrackManager holds a track whose only sink is
    // the view.
    controller.get().getReactRootView().addView(view);
    idle();
    LocalVideoTrack track = ((LocalVideoTrackManager) field(view, "localVideoTrackManager")).getLocalVideoTrack();
    assertEquals(List.of(view), track.getSinks());
    // Read before detaching, since detaching sets localVideoTrackManager to null.
    Object surfaceTextureHelper = field(view, "surfaceTextureHelper");
    // Detaching removes the sink, disposes the surface texture helper and clears the track
    // manager.
    controller.get().getReactRootView().removeView(view);
    assertTrue(track.getSinks().isEmpty());
    assertTrue((Boolean) field(surfaceTextureHelper, "disposed"));
    assertNull(field(view, "localVideoTrackManager"));

    // With camera "1" removed from the shadow camera manager, a newly attached view gets no track
    // manager.
    shadowOf(TestApp.cameraManager()).removeCamera("1");
    TwilioCameraView noCamera = manager.createView(themed);
    controller.get().getReactRootView().addView(noCamera);
    idle();
    assertNull(field(noCamera, "localVideoTrackManager"));
    controller.get().getReactRootView().removeView(noCamera);
  }

  @Test
  public void hostPauseUnpublishesResumeRepublishesDestroyLeaves() {
    join(alice, "r1", "alice");
    join(bob, "r1", "bob");
    // Pausing keeps alice CONNECTED but unpublishes both of her tracks, and bob then sees her with
    // no video.
    controller.pause();
    idle();
    assertEquals("CONNECTED", status(aliceEvents, "r1").get("status"));
    assertTrue(tracks(local(aliceEvents, "r1"), "audioTracks").isEmpty());
    assertTrue(tracks(local(aliceEvents, "r1"), "videoTracks").isEmpty());
    assertTrue(tracks(remotes(bobEvents, "r1").get(0), "videoTracks").isEmpty());

    // After resume, both of alice's tracks are published again within 1000 ms of looper time, and
    // bob sees her video again.
    controller.resume();
    idleFor(1000);
    assertEquals(1, tracks(local(aliceEvents, "r1"), "audioTracks").size());
    assertEquals(1, tracks(local(aliceEvents, "r1"), "videoTracks").size());
    assertEquals(1, tracks(remotes(bobEvents, "r1").get(0), "videoTracks").size());

    // Destroying the activity leaves the room: a fresh emitState gives an empty map, and bob sees
    // no remotes.
    controller.pause().stop().destroy();
    idle();
    alice.emitState();
    assertTrue(aliceEvents.get(aliceEvents.size() - 1).isEmpty());
    assertTrue(remotes(bobEvents, "r1").isEmpty());
  }

  @Test
  public void cameraPermissionGrantedLaterBringsVideo() {
    // With the camera denied, the join publishes audio only.
    shadowOf(TestApp.app()).denyPermissions(Manifest.permission.CAMERA);
    join(alice, "r1", "alice");
    assertEquals(1, tracks(local(aliceEvents, "r1"), "audioTracks").size());
    assertTrue(tracks(local(aliceEvents, "r1"), "videoTracks").isEmpty());

    // Nothing else is called after the grant, yet video is published after 5000 ms of looper time
    // and an idle.
    shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
    idleFor(5000);
    idle();
    assertEquals(1, tracks(local(aliceEvents, "r1"), "videoTracks").size());
  }

  @Test
  public void captureFailureDropsVideoAndRebuildsItASecondLater() {
    join(alice, "r1", "alice");
    String firstTrack = tracks(local(aliceEvents, "r1"), "videoTracks").get(0);
    // Disconnecting the shadow camera unpublishes the video track at once.
    shadowOf(TestApp.cameraManager()).triggerDisconnect();
    idle();
    assertTrue(tracks(local(aliceEvents, "r1"), "videoTracks").isEmpty());
    // A second later a new video track is published, with a sid different from the first one.
    idleFor(1000);
    idle();
    List<String> videoTracks = tracks(local(aliceEvents, "r1"), "videoTracks");
    assertEquals(1, videoTracks.size());
    assertFalse(videoTracks.contains(firstTrack));
  }
}
