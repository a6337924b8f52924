// Stand-in for RxJava 2's Completable.observeOn under the renamed class name the login code uses; hands on to io.reactivex.Completable.
package app.operators

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Scheduler

/** [source], with its end delivered on [scheduler]. */
class ObserveOnSource(private val source: CompletableSource, private val scheduler: Scheduler) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) = Completable.wrap(source).observeOn(scheduler).subscribe(observer)
}
