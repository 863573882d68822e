/*
 * Wraps a map behind read-only access and typed lookup, with writes limited to subclasses through
 * put. Equality and hashing delegate to the wrapped map.
 */
package com.valsafen.android.internal.util;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public abstract class MapData<E extends Map> {
    private final E data;

    protected MapData(E data) {
        this.data = data;
    }

    public boolean containsKey(String s) {
        return this.data.containsKey(s);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing runtime classes means two different subclasses holding equal maps are still
        // unequal.
        if (o == null || getClass() != o.getClass()) return false;
        MapData<?> mapData = (MapData<?>) o;
        return Objects.equals(data, mapData.data);
    }

    /**
     * The unchecked cast only fails at the caller's assignment, e.g. reading a String value into
     * an Integer throws ClassCastException there.
     */
    public <T> T get(String key) throws ClassCastException, NullPointerException {
        return (T) this.data.get(key);
    }

    public Map<String, Object> getData() {
        // Returns a read-only view rather than a copy, so later put calls show through it.
        return data == null ? null : Collections.unmodifiableMap(data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    protected void put(String key, Object value) {
        data.put(key, value);
    }
}
