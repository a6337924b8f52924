// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a disposable that runs a Runnable when disposed; hands on to io.reactivex.disposables.Disposables.
package qt;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public final class d_2 implements Disposable {
    private final Disposable inner;

    public d_2(Runnable run) {
        inner = Disposables.fromRunnable(run);
    }

    @Override
    public void dispose() {
        inner.dispose();
    }

    @Override
    public boolean isDisposed() {
        return inner.isDisposed();
    }
}
