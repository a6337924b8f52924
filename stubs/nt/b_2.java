// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a Completable; hands on to io.reactivex.Completable.
package nt;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;

public abstract class b_2 extends Completable {
    /** Gives any completable source this type. */
    public static b_2 wrap(CompletableSource source) {
        if (source instanceof b_2) return (b_2) source;
        return new b_2() {
            @Override
            protected void subscribeActual(CompletableObserver observer) {
                source.subscribe(observer);
            }
        };
    }

    /** Subscribes the observer. */
    public final void c(CompletableObserver observer) {
        subscribe(observer);
    }

    /** Subscribes on the scheduler. */
    public final xt.m_2 e(Scheduler scheduler) {
        return new xt.m_2(this, scheduler);
    }

    /** Subscribes with no callbacks. */
    public final io.reactivex.disposables.Disposable b() {
        return subscribe();
    }
}
