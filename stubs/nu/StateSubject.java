// Stand-in for RxJava 2 (io.reactivex:rxjava) under a shortened package: a subject that keeps its latest value; hands on to io.reactivex.subjects.BehaviorSubject.
package nu;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public final class StateSubject<T> extends Subject<T> {
    private final BehaviorSubject<T> inner = BehaviorSubject.create();

    public T getValue() {
        return inner.getValue();
    }

    public boolean hasValue() {
        return inner.hasValue();
    }

    /** The latest value (getValue). */
    public T d() {
        return inner.getValue();
    }

    /** Whether a value was emitted (hasValue). */
    public boolean e() {
        return inner.hasValue();
    }

    @Override protected void subscribeActual(Observer<? super T> observer) { inner.subscribe(observer); }
    @Override public void onSubscribe(Disposable d) { inner.onSubscribe(d); }
    @Override public void onNext(T t) { inner.onNext(t); }
    @Override public void onError(Throwable e) { inner.onError(e); }
    @Override public void onComplete() { inner.onComplete(); }
    @Override public boolean hasObservers() { return inner.hasObservers(); }
    @Override public boolean hasThrowable() { return inner.hasThrowable(); }
    @Override public boolean hasComplete() { return inner.hasComplete(); }
    @Override public Throwable getThrowable() { return inner.getThrowable(); }
}
