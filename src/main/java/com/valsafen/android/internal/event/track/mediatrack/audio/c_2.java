/*
 * Defines the audio target-quality-changed event, created either from incoming JSON through
 * FACTORY or locally through create. Both paths pass a type, a timestamp and a quality list to the
 * generic superclass. toString prints the qualities comma-joined along with the superclass text.
 */
package com.valsafen.android.internal.event.track.mediatrack.audio;

import android.text.TextUtils;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.AudioTrackEventTypes;
import com.valsafen.android.api.event.track.mediatrack.audio.TargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.cache.e_2;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.d_2;
import com.valsafen.android.internal.event.track.mediatrack.a_2;
import com.valsafen.android.internal.util.DateUtil;
import com.valsafen.android.internal.util.WebViewJsExecutor;

import java.util.Date;

import org.json.JSONObject;

import quality.QualityListImpl;
import text.StringBuilders;

public class c_2
        extends a_2<AudioQuality>
        implements TargetQualityChangedEvent {

    /**
     * FACTORY builds an event from the incoming JSON and media track. The handler it receives is
     * used as the event's type, and the date comes from the JSON through DateUtil, not from the
     * current time.
     */
    public static final EventFactory<AbstractTargetQualityChangedEvent<AudioQuality>, com.valsafen.android.internal.player.track.mediatrack.c_2<AudioQuality>> FACTORY =
            new EventFactory<AbstractTargetQualityChangedEvent<AudioQuality>, com.valsafen.android.internal.player.track.mediatrack.c_2<AudioQuality>>() {

                @Override
                public TargetQualityChangedEvent createEvent(WebViewJsExecutor jsExecutor, d_2<AbstractTargetQualityChangedEvent<AudioQuality>, com
                        .valsafen.android.internal.player.track.mediatrack.c_2<AudioQuality>> handler, JSONObject eventJson, com.valsafen.android
                        .internal.player.track.mediatrack.c_2<AudioQuality> mediaTrack) {
                    // The qualities returned by a_2.b are wrapped in a QualityListImpl so the
                    // event exposes them as a QualityList.
                    QualityList<AudioQuality> targetQualities = new QualityListImpl<>(
                            a_2.b(eventJson, mediaTrack));
                    return new c_2(handler, DateUtil.extractEventDate(eventJson), targetQualities);
                }
            };

    /**
     * Local creation uses the fixed audio event type and the current time, while FACTORY takes the
     * handler and the JSON date.
     */
    public static c_2 create(QualityList<AudioQuality> targetQualities) {
        return new c_2(AudioTrackEventTypes.TARGETQUALITYCHANGEDEVENT, new Date(), targetQualities);
    }

    /**
     * Private, so instances come only from create or FACTORY.
     */
    private c_2(EventType<AbstractTargetQualityChangedEvent<AudioQuality>> type, Date date, QualityList<AudioQuality> qualities) {
        super(type, date, qualities);
    }

    @Override
    public String toString() {
        // Each quality is joined using its own toString. For example, qualities q1 and q2 give a
        // builder holding "audio.TargetQualityChangedEvent{qualities=q1,q2", which is passed to
        // e_2.a together with super.toString() and " }".
        return e_2.a(StringBuilders.create("audio.TargetQualityChangedEvent{qualities=").append(TextUtils.join(",", this.qualities)),
                super.toString(), " }");
    }
}
