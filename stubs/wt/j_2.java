// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a single observer with callbacks; hands on to ConsumerSingleObserver.
package wt;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import java.util.concurrent.atomic.AtomicReference;

/** Holds the inner observer until it is disposed through this reference. */
public final class j_2 extends AtomicReference<Disposable> implements SingleObserver<Object>, Disposable {
    private final ConsumerSingleObserver<Object> inner;

    public j_2(Consumer<Object> onSuccess, Consumer<? super Throwable> onError) {
        inner = new ConsumerSingleObserver<>(onSuccess, onError);
        set(inner);
    }

    @Override public void onSubscribe(Disposable d) { inner.onSubscribe(d); }
    @Override public void onSuccess(Object value) { inner.onSuccess(value); }
    @Override public void onError(Throwable e) { inner.onError(e); }
    @Override public void dispose() { DisposableHelper.dispose(this); }
    @Override public boolean isDisposed() { return get() == DisposableHelper.DISPOSED || inner.isDisposed(); }
}
