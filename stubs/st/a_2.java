// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: an action; hands on to io.reactivex.functions.Action.
package st;

public interface a_2 extends io.reactivex.functions.Action {}
