// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a predicate; hands on to io.reactivex.functions.Predicate.
package st;

public interface q_2 extends io.reactivex.functions.Predicate<Object> {}
