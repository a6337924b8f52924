// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a composite disposable; hands on to io.reactivex.disposables.CompositeDisposable.
package qt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class a_2 implements Disposable {
    private final CompositeDisposable inner = new CompositeDisposable();

    /** Adds a disposable. */
    public boolean b(Disposable d) {
        return inner.add(d);
    }

    /** Adds several disposables (addAll). */
    public boolean d(Disposable... ds) {
        return inner.addAll(ds);
    }

    /** Disposes of all held disposables and keeps accepting new ones. */
    public void e() {
        inner.clear();
    }

    @Override
    public void dispose() {
        inner.dispose();
    }

    @Override
    public boolean isDisposed() {
        return inner.isDisposed();
    }

    /** Adds a disposable (the name Kotlin callers use). */
    public boolean add(Disposable d) {
        return inner.add(d);
    }
}
