// Stand-in for RxJava 2 (renamed): CompletableObserver.
package zs;

public interface d_2 {
    void onSubscribe(ct.b_2 disposable);

    void onComplete();

    void onError(Throwable error);
}
