// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a completable that runs one source and then the next (Completable.andThen).
package xt;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

public final class b_2 extends nt.b_2 {
    private final Completable inner;

    public b_2(CompletableSource first, CompletableSource next) {
        inner = Completable.wrap(first).andThen(next);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        inner.subscribe(observer);
    }
}
