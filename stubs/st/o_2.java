// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a function; hands on to io.reactivex.functions.Function.
package st;

public interface o_2 extends io.reactivex.functions.Function<Object, Object> {}
