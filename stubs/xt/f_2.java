// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: the completable that completes at once (CompletableEmpty).
package xt;

import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class f_2 extends nt.b_2 {
    public static final f_2 a = new f_2();
    public static final f_2 INSTANCE = a;

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        EmptyDisposable.complete(observer);
    }
}
