// Stand-in for kotlin-stdlib's EmptyCoroutineContext under its shortened name (a is the instance).
package kotlin.coroutines;

public final class g_2 {
    public static final CoroutineContext a = EmptyCoroutineContext.INSTANCE;

    private g_2() {}
}
