package com.google.android.gms.internal.ads;

/** The app's outlined string join for per-member preference keys, e.g. h(7, "Member", "Requested") is "Member7Requested". */
public final class a_2 {
    private a_2() {
    }

    public static String h(long id, String prefix, String suffix) {
        return prefix + id + suffix;
    }
}
