// Stand-in for RxJava 2's Single.fromCallable under the renamed class name the image crop screen uses; hands on to io.reactivex.Single.
package loaders

import io.reactivex.Single
import reactive.RequestCall
import java.util.concurrent.Callable

/** The picture [callable] loads, computed when subscribed. */
class BitmapSingle<T>(private val callable: Callable<out T>) : RequestCall<T>() {
    override fun single(): Single<T> = Single.fromCallable(callable)
}
