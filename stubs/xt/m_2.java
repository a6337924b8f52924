// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a completable subscribed on a scheduler (Completable.subscribeOn).
package xt;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;

public final class m_2 extends nt.b_2 {
    private final Completable inner;

    public m_2(CompletableSource source, Scheduler scheduler) {
        inner = Completable.wrap(source).subscribeOn(scheduler);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        inner.subscribe(observer);
    }
}
