// Stand-in for RxJava 2 (io.reactivex:rxjava) internals under a shortened name: SingleFromCallable.
package pt

typealias i<T> = io.reactivex.internal.operators.single.SingleFromCallable<T>
