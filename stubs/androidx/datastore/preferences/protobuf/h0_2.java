// Stand-in for the protobuf-lite Internal helpers (as shaded in AndroidX DataStore Preferences) under their short name.
package androidx.datastore.preferences.protobuf;

public final class h0_2 {
    private h0_2() {
    }

    /** checkNotNull: the value, or a NullPointerException naming it. */
    public static <T> T a(T value, String name) {
        if (value == null) throw new NullPointerException(name);
        return value;
    }
}
