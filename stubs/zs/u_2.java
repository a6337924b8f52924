// Stand-in for RxJava 2 (renamed): ObservableSource.
package zs;

public interface u_2<T> extends io.reactivex.ObservableSource<T> {
}
