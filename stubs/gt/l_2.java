// Stand-in for RxJava 2 internals (renamed): ObjectHelper.
package gt;

public final class l_2 {
    private l_2() {
    }

    /** requireNonNull: the value, or a NullPointerException with the message. */
    public static Object b(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
