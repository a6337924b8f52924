// Stand-in for RxJava 2 (io.reactivex:rxjava) internals under a shortened name: SingleMap.
package pt

typealias k_2<T, R> = io.reactivex.internal.operators.single.SingleMap<T, R>
