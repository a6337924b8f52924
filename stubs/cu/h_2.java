// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a completable that maps a single's value to a completable and runs it (Single.flatMapCompletable).
package cu;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class h_2 extends nt.b_2 {
    private final Completable inner;

    @SuppressWarnings("unchecked")
    public h_2(SingleSource<?> source, Function<?, ?> mapper) {
        inner = Single.wrap((SingleSource<Object>) source)
            .flatMapCompletable((Function<Object, CompletableSource>) (Function<?, ?>) mapper);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        inner.subscribe(observer);
    }
}
