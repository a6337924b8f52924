// Stand-in for Google Play services base (com.google.android.gms:play-services-basement): the argument checks under their minified names.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class p0_2 {
    private p0_2() {
    }

    /** checkArgument */
    public static void a(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    /** checkNotEmpty */
    public static String f(String value) {
        if (TextUtils.isEmpty(value)) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    /** checkNotNull */
    public static <T> T i(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    /** checkNotNull with a message */
    public static <T> T j(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    /** checkState */
    public static void k(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }
}
