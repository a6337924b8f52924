package androidx.compose.runtime;

/**
 * Holds one shared value, created once when the class loads.
 */
public abstract class a0_2 {

    /**
     * Clears slot index of the writer when it holds value (a remembered value leaving the
     * composition).
     */
    public static void g(r3_2 writer, int index, Object value) {
        writer.clear(index, value);
    }

    public static final g3.h_2 a;

    static {
        a = g3.i.a();
    }

    /** Fails with the given message; used where a call must never happen. */
    public static Object d(String message) {
        throw new IllegalStateException(message);
    }
}
