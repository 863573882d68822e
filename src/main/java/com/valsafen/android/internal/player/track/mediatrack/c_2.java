package com.valsafen.android.internal.player.track.mediatrack;

import java.util.List;

/**
 * A media track and the qualities it offers.
 */
public class c_2<Q> {
    private final List<Q> qualities;

    public c_2(List<Q> qualities) {
        this.qualities = qualities;
    }

    public List<Q> getQualities() {
        return qualities;
    }
}
