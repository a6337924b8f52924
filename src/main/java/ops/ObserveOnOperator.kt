/*
 * A Completable that, when subscribed, subscribes the wrapped source and delivers its completion
 * or error on the given scheduler.
 */
package ops

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Scheduler

/** The source completable, its end delivered on [scheduler] (Completable.observeOn). */
class ObserveOnOperator(private val source: CompletableSource, private val scheduler: Scheduler) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        Completable.wrap(source).observeOn(scheduler).subscribe(observer)
    }

    /**
     * This is plain subscribe under another name, and it ends in subscribeActual.
     */
    fun subscribeObserver(observer: CompletableObserver) = subscribe(observer)
}
