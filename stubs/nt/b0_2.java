// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a Single; hands on to io.reactivex.Single.
package nt;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

public abstract class b0_2<T> extends Single<T> {
    /** Gives any single source this type. */
    public static <T> b0_2<T> wrap(SingleSource<T> source) {
        if (source instanceof b0_2) return (b0_2<T>) source;
        return new b0_2<T>() {
            @Override
            protected void subscribeActual(SingleObserver<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    /** Subscribes the observer. */
    public final void c(SingleObserver<? super T> observer) {
        subscribe(observer);
    }

    /** Observes on the scheduler. */
    public final b0_2<T> b(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** Subscribes on the scheduler. */
    public final b0_2<T> e(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** This single as an observable (toObservable). */
    public final zs.q_2<T> f() {
        return new zs.q_2<T>(toObservable());
    }
}
