// Stand-in for RxJava 2 (io.reactivex:rxjava) under the renamed name the debug upload uses: a single observer with a success and an error callback; hands on to ConsumerSingleObserver.
package app.observers

typealias CallbackObserver<T> = io.reactivex.internal.observers.ConsumerSingleObserver<T>
