// Stand-in for kotlin-stdlib's ContinuationInterceptor key under its shortened name (q9).
package kotlin.coroutines;

public final class d_2 {
    public static final CoroutineContext.Key<ContinuationInterceptor> q9 = ContinuationInterceptor.Key;

    private d_2() {}
}
