package com.google.android.gms.internal.ads;

/** The app's outlined string join for per-member preference keys, e.g. of(7, "Member", "Requested") is "Member7Requested". */
public final class MemberPrefKey {
    private MemberPrefKey() {
    }

    public static String of(long id, String prefix, String suffix) {
        return prefix + id + suffix;
    }
}
