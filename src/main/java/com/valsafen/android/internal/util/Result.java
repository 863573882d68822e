package com.valsafen.android.internal.util;

/**
 * A value, or the error that kept it from being had.
 */
public interface Result<T> {
    String getError();

    T getValue();
}
