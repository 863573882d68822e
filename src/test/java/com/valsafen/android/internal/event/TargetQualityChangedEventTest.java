/*
 * Checks the audio target-quality-changed event two ways, built by c_2.FACTORY from a JSON message
 * and made directly by c_2.create, by comparing each event's toString text.
 */
package com.valsafen.android.internal.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.AudioTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.track.mediatrack.audio.c_2;
import com.valsafen.android.internal.util.DateUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quality.QualityListImpl;

@RunWith(RobolectricTestRunner.class)
public class TargetQualityChangedEventTest {
  /**
   * Three qualities with uids 1, 2 and 3, which stand for the track's available qualities.
   */
  private final List<AudioQuality> qualities = Arrays.asList(new AudioQuality(1), new AudioQuality(2), new AudioQuality(3));

  @Test
  @SuppressWarnings("unchecked")
  public void eventFromJsonHoldsTheListedQualitiesOfTheTrack() throws Exception {
    JSONObject json = new JSONObject("{\"type\":\"targetqualitychanged\",\"date\":\"2020-01-02T03:04:05.678Z\","
        + "\"liteData\":{\"qualities\":[3,1,9]}}");
    // The unchecked cast only fits the generic type of the event type. The track built from the
    // three qualities is what the JSON's uids are expected to be matched against.
    AbstractTargetQualityChangedEvent<AudioQuality> event = c_2.FACTORY.createEvent(null,
        (d_2<AbstractTargetQualityChangedEvent<AudioQuality>, com.valsafen.android.internal.player.track.mediatrack.c_2<AudioQuality>>)
            AudioTrackEventTypes.TARGETQUALITYCHANGEDEVENT,
        json, new com.valsafen.android.internal.player.track.mediatrack.c_2<>(qualities));
    // Of the JSON's uids 3, 1 and 9, the event should hold uid 1 and then uid 3, joined by a bare
    // comma, and 9 is left out because the track has no such quality. The date is formatted by
    // DateUtil itself, so the expectation holds in any time zone.
    assertEquals("audio.TargetQualityChangedEvent{qualities=AudioQuality{uid=1},AudioQuality{uid=3}"
        + ", type=targetqualitychanged, date=" + DateUtil.createDateString(new Date(1577934245678L)) + " }", event.toString());
  }

  @Test
  public void createdEventIsStampedNow() {
    long before = System.currentTimeMillis();
    // subList(1, 2) holds only the quality with uid 2.
    String text = c_2.create(new QualityListImpl<>(qualities.subList(1, 2))).toString();
    // The text ends with " }", so cutting two characters from the end leaves just the formatted
    // date.
    String date = text.substring(text.indexOf("date=") + 5, text.length() - 2);
    assertTrue(text.startsWith("audio.TargetQualityChangedEvent{qualities=AudioQuality{uid=2}, type=targetqualitychanged"));
    assertTrue(DateUtil.createDate(date).getTime() >= before);
  }
}
