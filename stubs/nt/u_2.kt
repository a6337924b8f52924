// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: an observable source of any items (ObservableSource).
package nt

typealias u_2 = io.reactivex.ObservableSource<Any?>
