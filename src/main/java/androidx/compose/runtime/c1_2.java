/*
 * Shared constants: a b1_2 built with null, plus the ints b = 1 and c = 2.
 */
package androidx.compose.runtime;

public abstract class c1_2 {
    public static final b1_2 a = new b1_2(null);

    public static final int b;

    public static final int c;

    static {
        b = 1;
        c = 2;
    }
}
