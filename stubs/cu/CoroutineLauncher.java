// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: the emitter of a created single (SingleEmitter); hands on to io.reactivex.SingleEmitter.
package cu;

import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public final class CoroutineLauncher implements SingleEmitter<Object> {
    private final SingleEmitter<Object> inner;

    public CoroutineLauncher(SingleEmitter<Object> inner) {
        this.inner = inner;
    }

    @Override public void onSuccess(Object value) { inner.onSuccess(value); }
    @Override public void onError(Throwable t) { inner.onError(t); }
    @Override public void setDisposable(Disposable d) { inner.setDisposable(d); }
    @Override public void setCancellable(Cancellable c) { inner.setCancellable(c); }
    @Override public boolean isDisposed() { return inner.isDisposed(); }
    @Override public boolean tryOnError(Throwable t) { return inner.tryOnError(t); }
}
