// Stand-in for RxJava 2 (renamed): Disposable.
package ct;

public interface b_2 {
    void dispose();

    boolean isDisposed();
}
