// Stand-in for RxJava 2 (renamed): SingleObserver.
package zs;

public interface d0_2 {
    void onSubscribe(ct.b_2 disposable);

    void onSuccess(Object value);

    void onError(Throwable error);
}
