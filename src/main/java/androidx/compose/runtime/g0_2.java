/*
 * Singleton facade over d0_2: the static initializer makes the one instance a and an h_2 from
 * g3.i.a() as b, and each static method passes its arguments unchanged to the d0_2 method of the
 * same name and returns its result. Code implementing h0_2 reaches the instance through V8.
 */
package androidx.compose.runtime;

public final class g0_2 {

    public static final g0_2 a;

    public static final g3.h_2 b;

    static {
        a = new g0_2();
        b = g3.i.a();
    }

    public static int w(int flags) { return d0_2.w(flags); }
    public static void s(Object composer, Object value, Object setter) { d0_2.s(composer, value, setter); }
    public static void k() { d0_2.k(); }
    public static <T> MutableState<T> p(T value) { return d0_2.p(value); }
    public static <T> State<T> t(kotlin.jvm.functions.Function0<? extends T> calculation) { return d0_2.t(calculation); }
    public static <T> State<T> d(kotlinx.coroutines.flow.StateFlow<? extends T> flow, Object composer, int flags) { return d0_2.d(flow, composer, flags); }
    public static Object i(Object composer) { return d0_2.i(composer); }
    public static MutableIntState m(int value) { return d0_2.m(value); }
    public static FrameClock j(kotlin.coroutines.CoroutineContext context) { return d0_2.j(context); }
}
