/*
 * Immutable pair of a value and an error message; nothing requires exactly one of them to be set.
 */
package com.valsafen.android.internal.util;

public class ValueResult<T> implements Result<T> {

    private final T value;
    private final String error;

    public ValueResult(T value, String error) {
        this.value = value;
        this.error = error;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public T getValue() {
        return value;
    }
}
