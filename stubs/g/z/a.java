// Stand-in for Google Play services preconditions (renamed): argument and state checks.
package g.z;

public final class a {
    private a() {
    }

    public static void D(boolean expression, Object message) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(message));
    }

    public static String I(String value, Object message) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(String.valueOf(message));
        return value;
    }

    public static <T> T K(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }

    public static void N(boolean expression, Object message) {
        if (!expression) throw new IllegalStateException(String.valueOf(message));
    }
}
