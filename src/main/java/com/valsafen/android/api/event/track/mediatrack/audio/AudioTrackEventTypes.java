/*
 * Declares the audio track's target-quality-changed event type as a named d_2 whose events carry
 * AudioQuality values.
 */
package com.valsafen.android.api.event.track.mediatrack.audio;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.d_2;

public interface AudioTrackEventTypes {
    /**
     * The d_2 keeps this name and returns it from toString.
     */
    EventType<AbstractTargetQualityChangedEvent<AudioQuality>> TARGETQUALITYCHANGEDEVENT =
            new d_2<>("targetqualitychanged");
}
