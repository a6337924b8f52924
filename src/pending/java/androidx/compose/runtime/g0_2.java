package androidx.compose.runtime;

public final class g0_2 {

    public static final g0_2 a;

    public static final g3.h_2 b;

    static {
        a = new g0_2();
        b = g3.i.a();
    }
}
