/* Stand-in for Twilio Video (video-android): its classes call native WebRTC libraries that do not load on this JVM, and its rooms live on Twilio's servers. */
package com.twilio.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A small in-process room service: every Room of one name connected in this process is in the
 * same room. Callbacks come on the main looper, as the SDK's do.
 */
public class Video {
  static final Map<String, List<Room>> ROOMS = new HashMap<>();

  /** The stand-in writes no log, so there is no level to keep. */
  public static void setLogLevel(LogLevel level) {
  }

  /**
   * Joins the named room as the identity that the access token grants. A token that is not a JWT
   * with grants.identity, or whose exp has passed, fails through onConnectFailure.
   */
  public static Room connect(Context context, ConnectOptions connectOptions, Room.Listener roomListener) {
    Room room = new Room(connectOptions.roomName, roomListener);
    post(() -> room.join(identityOf(connectOptions.accessToken), connectOptions));
    return room;
  }

  static String identityOf(String token) {
    String[] parts = token.split("\\.");
    if (parts.length != 3) {
      return null;
    }
    try {
      byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
      JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
      if (claims.has("exp") && claims.getLong("exp") * 1000 < System.currentTimeMillis()) {
        return null;
      }
      String identity = claims.getJSONObject("grants").optString("identity");
      return identity.isEmpty() ? null : identity;
    } catch (JSONException | IllegalArgumentException e) {
      return null;
    }
  }

  static List<Room> roomsNamed(String name) {
    List<Room> rooms = ROOMS.get(name);
    return rooms == null ? new ArrayList<>() : new ArrayList<>(rooms);
  }

  static String newSid(String prefix) {
    return prefix + UUID.randomUUID().toString().replace("-", "");
  }

  static void post(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
