// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a completable made when subscribed from what the callable returns (Completable.defer).
package xt;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import java.util.concurrent.Callable;

public final class e_2 extends nt.b_2 {
    private final Completable inner;

    public e_2(Callable<?> supplier) {
        inner = Completable.defer(() -> (CompletableSource) supplier.call());
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        inner.subscribe(observer);
    }
}
