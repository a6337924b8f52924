// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a two-value consumer; hands on to io.reactivex.functions.BiConsumer.
package st;

public interface b_2 extends io.reactivex.functions.BiConsumer<Object, Object> {}
