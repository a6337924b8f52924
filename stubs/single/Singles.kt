// Stand-in for RxJava 2's Single operators under the renamed class names the older screens use; hands on to io.reactivex.Single.
package single

import io.reactivex.Single
import io.reactivex.functions.BiConsumer
import reactive.RequestCall
import java.util.concurrent.Callable

/** A single already placed on its schedulers. */
class ObserveOnSingle<T>(private val source: Single<T>) : RequestCall<T>() {
    override fun single(): Single<T> = source
}

/** The value [callable] returns, computed when subscribed. */
class FromCallableSingle<T>(private val callable: Callable<out T>) : RequestCall<T>() {
    override fun single(): Single<T> = Single.fromCallable(callable)
}

/** [source], telling [onEvent] its value or error before the observer. */
class DoOnEventSingle<T>(private val source: RequestCall<T>, private val onEvent: BiConsumer<in T, in Throwable>) : RequestCall<T>() {
    override fun single(): Single<T> = source.single().doOnEvent(onEvent)
}
