// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: PublishSubject.
package au

typealias d_2<T> = io.reactivex.subjects.PublishSubject<T>
