// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a completable that completes after a delay; hands on to Completable.timer.
package xt;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import java.util.concurrent.TimeUnit;

public final class o_2 extends nt.b_2 {
    private final Completable inner;

    public o_2(long delay, TimeUnit unit, Scheduler scheduler) {
        inner = Completable.timer(delay, unit, scheduler);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        inner.subscribe(observer);
    }
}
