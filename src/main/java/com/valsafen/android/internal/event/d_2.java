package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.EventType;

/**
 * An event type by name, for events of type E that happen to objects of type T.
 */
public class d_2<E, T> implements EventType<E> {
    private final String name;

    public d_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
