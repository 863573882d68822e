package com.valsafen.android.api.player.track.mediatrack.quality;

/**
 * One quality of a media track, known by a uid unique within its track.
 */
public interface Quality {
    int getUid();
}
