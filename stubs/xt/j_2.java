// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a completable observed on a scheduler; hands on to Completable.observeOn.
package xt;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;

public final class j_2 extends nt.b_2 {
    private final Completable inner;

    public j_2(CompletableSource source, Scheduler scheduler) {
        inner = Completable.wrap(source).observeOn(scheduler);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        inner.subscribe(observer);
    }
}
