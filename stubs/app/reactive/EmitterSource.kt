// Stand-in for RxJava 2 (io.reactivex:rxjava) under the renamed name the debug upload uses: Single.create's source; hands on to SingleCreate.
package app.reactive

typealias EmitterSource<T> = io.reactivex.internal.operators.single.SingleCreate<T>
