// Stand-in for RxJava 2 (io.reactivex:rxjava) under another shortened name: an Observable; hands on to io.reactivex.Observable.
package zs;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import java.util.concurrent.Callable;

public final class q_2<T> implements ObservableSource<T>, u_2 {
    private final Observable<T> inner;

    public q_2(Observable<T> inner) {
        this.inner = inner;
    }

    public static <T> q_2<T> fromIterable(Iterable<? extends T> items) {
        return new q_2<T>(Observable.fromIterable(items));
    }

    public static <T> q_2<T> fromCallable(Callable<? extends T> callable) {
        return new q_2<T>(Observable.fromCallable(callable));
    }

    public <R> q_2<R> flatMap(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return new q_2<R>(inner.flatMap(mapper));
    }

    public <R> q_2<R> map(Function<? super T, ? extends R> mapper) {
        return new q_2<R>(inner.map(mapper));
    }

    /** Runs the completable of each item; completes when all have completed. */
    public nt.b_2 flatMapCompletable(Function<? super T, ? extends CompletableSource> mapper) {
        return nt.b_2.wrap(inner.flatMapCompletable(mapper));
    }

    @Override
    public void subscribe(Observer<? super T> observer) {
        inner.subscribe(observer);
    }
    /** The source as an observable. */
    @SuppressWarnings("unchecked")
    public static <T> q_2<T> wrap(u_2 source) {
        return new q_2<T>(Observable.wrap(observer -> source.subscribe(observer)));
    }

    /**
     * Takes any object, unlike RxJava's ObservableSource.subscribe, which takes an Observer; the
     * cast to Observer here throws ClassCastException when given anything that does not implement
     * Observer.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(Object observer) {
        inner.subscribe((Observer<? super T>) observer);
    }

    public q_2<T> observeOn(Scheduler scheduler) {
        return new q_2<T>(inner.observeOn(scheduler));
    }
}
