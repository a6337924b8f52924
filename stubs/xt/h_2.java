// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a completable that runs a callable and completes (Completable.fromCallable).
package xt;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import java.util.concurrent.Callable;

public final class h_2 extends nt.b_2 {
    private final Completable inner;

    public h_2(Callable<?> callable) {
        inner = Completable.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        inner.subscribe(observer);
    }
}
