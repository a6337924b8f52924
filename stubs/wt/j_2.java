// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a single observer with callbacks; hands on to ConsumerSingleObserver.
package wt;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class j_2 implements SingleObserver<Object>, Disposable {
    private final ConsumerSingleObserver<Object> inner;

    public j_2(Consumer<Object> onSuccess, Consumer<? super Throwable> onError) {
        inner = new ConsumerSingleObserver<>(onSuccess, onError);
    }

    @Override public void onSubscribe(Disposable d) { inner.onSubscribe(d); }
    @Override public void onSuccess(Object value) { inner.onSuccess(value); }
    @Override public void onError(Throwable e) { inner.onError(e); }
    @Override public void dispose() { inner.dispose(); }
    @Override public boolean isDisposed() { return inner.isDisposed(); }
}
