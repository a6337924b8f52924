// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a blocking observer; hands on to BlockingMultiObserver.
package wt;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BlockingMultiObserver;

public final class g_2<T> implements SingleObserver<T>, CompletableObserver, MaybeObserver<T> {
    private final BlockingMultiObserver<T> inner = new BlockingMultiObserver<>();

    /** Blocks until a value or an error arrives; returns the value or rethrows the error. */
    public T a() {
        return inner.blockingGet();
    }

    @Override public void onSubscribe(Disposable d) { inner.onSubscribe(d); }
    @Override public void onSuccess(T value) { inner.onSuccess(value); }
    @Override public void onComplete() { inner.onComplete(); }
    @Override public void onError(Throwable e) { inner.onError(e); }
}
