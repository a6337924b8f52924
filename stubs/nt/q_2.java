// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: an Observable; hands on to io.reactivex.Observable.
package nt;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class q_2<T> {
    private final Observable<T> inner;

    private q_2(Observable<T> inner) {
        this.inner = inner;
    }

    public static <T> q_2<T> fromIterable(Iterable<? extends T> items) {
        return new q_2<T>(Observable.fromIterable(items));
    }

    /** Runs the completable of each item; completes when all have completed. */
    public b_2 flatMapCompletable(Function<? super T, ? extends CompletableSource> mapper) {
        return b_2.wrap(inner.flatMapCompletable(mapper));
    }
}
