/*
 * An audio quality known only by its uid, which getUid returns and toString prints.
 */
package com.valsafen.android.api.player.track.mediatrack.quality;

public class AudioQuality implements Quality {
    private final int uid;

    public AudioQuality(int uid) {
        this.uid = uid;
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "AudioQuality{uid=" + uid + "}";
    }
}
