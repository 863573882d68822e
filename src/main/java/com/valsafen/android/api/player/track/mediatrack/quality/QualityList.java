/*
 * An iterable list of a track's qualities, of type Q.
 */
package com.valsafen.android.api.player.track.mediatrack.quality;

public interface QualityList<Q> extends Iterable<Q> {
}
