package com.valsafen.android.api.event.track.mediatrack;

/**
 * A media track's target qualities, of type Q, have changed.
 */
public interface AbstractTargetQualityChangedEvent<Q> {
}
