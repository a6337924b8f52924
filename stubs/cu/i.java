// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a single whose value a callable gives (Single.fromCallable).
package cu;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import java.util.concurrent.Callable;

public final class i<T> extends nt.b0_2<T> {
    private final Single<T> inner;

    public i(Callable<? extends T> callable) {
        inner = Single.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        inner.subscribe(observer);
    }
}
