// Stand-in for RxJava 2's Single operators under the renamed class names the older screens use; hands on to io.reactivex.Single.
package reactive

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource

/** A single value computed later; [subscribeOn] and [observeOn] move its work and its result to a scheduler. */
abstract class RequestCall<T> : SingleSource<T> {
    abstract fun single(): Single<T>

    override fun subscribe(observer: SingleObserver<in T>) = single().subscribe(observer)

    fun subscribeOn(scheduler: Scheduler): single.ObserveOnSingle<T> = single.ObserveOnSingle(single().subscribeOn(scheduler))

    fun observeOn(scheduler: Scheduler): single.ObserveOnSingle<T> = single.ObserveOnSingle(single().observeOn(scheduler))
}
