package com.valsafen.android.internal.cache;

public class e_2 {
    /**
     * The builder's text followed by both parts.
     */
    public static String a(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
