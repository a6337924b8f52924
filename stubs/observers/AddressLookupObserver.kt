// Stand-in for RxJava 2's consumer single observer under the renamed class name the older screens use; hands on to ConsumerSingleObserver.
package observers

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver

/** Hands the value to [onSuccess] or the error to [onError]; disposing it cancels the work. */
class AddressLookupObserver(onSuccess: Consumer<in Any?>, onError: Consumer<in Throwable>) : SingleObserver<Any?>, Disposable {
    private val inner = ConsumerSingleObserver<Any?>(onSuccess, onError)

    override fun onSubscribe(d: Disposable) = inner.onSubscribe(d)
    override fun onSuccess(value: Any) = inner.onSuccess(value)
    override fun onError(e: Throwable) = inner.onError(e)
    override fun dispose() = inner.dispose()
    override fun isDisposed(): Boolean = inner.isDisposed
}
