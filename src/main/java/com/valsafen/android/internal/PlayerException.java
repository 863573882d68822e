package com.valsafen.android.internal;

/**
 * Raised when the player cannot do what was asked, e.g. give its view.
 */
public class PlayerException extends Exception {
}
