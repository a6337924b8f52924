// Stand-in for Guava (renamed): FutureCallback.
package si;

public interface g_2 {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
