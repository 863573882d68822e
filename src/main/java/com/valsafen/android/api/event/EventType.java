package com.valsafen.android.api.event;

/**
 * The type of an event whose objects are of type E.
 */
public interface EventType<E> {
}
