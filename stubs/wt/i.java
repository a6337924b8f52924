// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a completable observer with callbacks; hands on to CallbackCompletableObserver.
package wt;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.CallbackCompletableObserver;

public final class i implements CompletableObserver, Disposable {
    private final CallbackCompletableObserver inner;

    public i(Action onComplete) {
        inner = new CallbackCompletableObserver(onComplete);
    }

    public i(Consumer<? super Throwable> onError, Action onComplete) {
        inner = new CallbackCompletableObserver(onError, onComplete);
    }

    @Override public void onSubscribe(Disposable d) { inner.onSubscribe(d); }
    @Override public void onComplete() { inner.onComplete(); }
    @Override public void onError(Throwable e) { inner.onError(e); }
    @Override public void dispose() { inner.dispose(); }
    @Override public boolean isDisposed() { return inner.isDisposed(); }
}
