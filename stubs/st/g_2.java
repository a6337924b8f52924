// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a consumer; hands on to io.reactivex.functions.Consumer.
package st;

public interface g_2 extends io.reactivex.functions.Consumer<Object> {}
