// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: helpers for a disposable held in an AtomicReference; hands on to DisposableHelper.
package tt;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;

public final class d_2 {
    /** The marker a disposed reference holds. */
    public static final Disposable DISPOSED = DisposableHelper.DISPOSED;

    /** Disposes of the held disposable and marks the reference disposed. */
    public static boolean c(AtomicReference<Disposable> ref) {
        return DisposableHelper.dispose(ref);
    }
}
