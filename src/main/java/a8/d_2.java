package a8;

import android.content.SharedPreferences;

/** Small shared helpers: string building, closing and preference writes. */
public final class d_2 {
    /** Appends a then b to the builder and returns its text. */
    public static String f(String a, String b, StringBuilder builder) {
        return builder.append(a).append(b).toString();
    }

    /** Appends the number a then b to the builder and returns its text. */
    public static String f(int a, String b, StringBuilder builder) {
        return builder.append(a).append(b).toString();
    }

    /** Appends a then b to the builder and returns its text. */
    public static String m(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    /** Stores a boolean preference. */
    public static void t(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** Closes the closeable. */
    public static void u(AutoCloseable closeable) throws Exception {
        closeable.close();
    }
}
