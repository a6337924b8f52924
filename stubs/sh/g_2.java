// Stand-in for Room's statement helpers (androidx.room util) under their shortened name.
package sh;

public final class g_2 {
    /** Rounds a packed float offset (x high, y low) to a packed int offset. */
    public static long C(long offset) {
        int x = Math.round(Float.intBitsToFloat((int) (offset >>> 32)));
        int y = Math.round(Float.intBitsToFloat((int) offset));
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }

    /** The index of the named column; throws when the statement has no such column (getColumnIndexOrThrow). */
    public static int t(x8.c_2 statement, String name) {
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(statement.getColumnName(i))) return i;
        }
        for (int i = 0; i < count; i++) {
            if (("`" + name + "`").equals(statement.getColumnName(i))) return i;
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist.");
    }

    /** Throws NullPointerException when the value is null (checkNotNull). */
    public static void K(Object value) {
        java.util.Objects.requireNonNull(value);
    }

    /** Compose foundation's Canvas(modifier, onDraw) under this shortened name (another build's). */
    @SuppressWarnings("unchecked")
    public static void a(Object modifier, kotlin.jvm.functions.Function1<Object, kotlin.Unit> onDraw, Object composer, int changed) {
        androidx.compose.foundation.FoundationKt.Canvas(
                modifier instanceof androidx.compose.ui.Modifier ? (androidx.compose.ui.Modifier) modifier : androidx.compose.ui.Modifier.Companion,
                (kotlin.jvm.functions.Function1) onDraw);
    }
}
