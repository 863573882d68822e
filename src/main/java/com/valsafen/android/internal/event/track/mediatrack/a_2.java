/*
 * Base for target-quality-changed events: it holds the event type, the date and a quality list,
 * and maps the uids an event's JSON names back to the track's own quality objects. b walks the
 * track's qualities in order and, for each one, scans the event's uid array. The result therefore
 * follows the track's order, not the JSON's.
 */
package com.valsafen.android.internal.event.track.mediatrack;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.player.track.mediatrack.c_2;
import com.valsafen.android.internal.util.DateUtil;
import com.valsafen.android.internal.util.LiteDataExtractor;
import com.valsafen.android.internal.util.json.exception.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * A media track's target qualities changed, at a date.
 */
public abstract class a_2<Q extends Quality> implements AbstractTargetQualityChangedEvent<Q> {
    private final EventType<AbstractTargetQualityChangedEvent<Q>> type;
    private final Date date;
    protected final QualityList<Q> qualities;

    protected a_2(EventType<AbstractTargetQualityChangedEvent<Q>> type, Date date, QualityList<Q> qualities) {
        this.type = type;
        this.date = date;
        this.qualities = qualities;
    }

    /**
     * The track's qualities whose uids the event lists in liteData.qualities, in the track's
     * order; a uid the track lacks is left out.
     */
    public static <Q extends Quality> List<Q> b(JSONObject eventJson, c_2<Q> mediaTrack) {
        // JsonArrayWrapper.getInt throws IllegalArgumentException if an entry cannot be read as an
        // int.
        JsonArrayWrapper uids =
                LiteDataExtractor.extractJSONArrayFromLiteData(new JsonObjectWrapper(eventJson), "qualities");
        List<Q> result = new ArrayList<>();
        for (Q quality : mediaTrack.getQualities()) {
            for (int i = 0; i < uids.length(); i++) {
                // Example: track uids 1, 2, 3 and event uids [3, 1] give [quality 1, quality 3].
                // Because of the break, a uid repeated in the JSON still adds its quality only
                // once.
                if (uids.getInt(i) == quality.getUid()) {
                    result.add(quality);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // Prints the type through d_2's name and the date through DateUtil; the qualities are not
        // printed.
        return ", type=" + type + ", date=" + DateUtil.createDateString(date);
    }
}
