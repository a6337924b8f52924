// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a single whose body emits its value (Single.create).
package cu;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class b_2<T> extends nt.b0_2<T> {
    private final Single<Object> inner;

    public b_2(nt.SingleOnSubscribe source) {
        inner = Single.create(emitter -> source.subscribe(emitter));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(SingleObserver<? super T> observer) {
        inner.subscribe((SingleObserver<Object>) (SingleObserver<?>) observer);
    }
}
