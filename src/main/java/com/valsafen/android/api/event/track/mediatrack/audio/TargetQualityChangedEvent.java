/*
 * Fixes the quality type of a target-quality-changed event to AudioQuality, for audio tracks.
 */
package com.valsafen.android.api.event.track.mediatrack.audio;

import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;

public interface TargetQualityChangedEvent extends AbstractTargetQualityChangedEvent<AudioQuality> {
}
