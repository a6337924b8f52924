// Stand-in for RxJava 2's callback completable observer under the renamed class name the login code uses; hands on to CallbackCompletableObserver.
package app.observers

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.CallbackCompletableObserver

/** Runs [onComplete] when the work ends, or hands its error to [onError]. */
class ConsumerObserver(onError: Consumer<in Throwable>, onComplete: Action) : CompletableObserver, Disposable {
    private val inner = CallbackCompletableObserver(onError, onComplete)

    override fun onSubscribe(d: Disposable) = inner.onSubscribe(d)
    override fun onComplete() = inner.onComplete()
    override fun onError(e: Throwable) = inner.onError(e)
    override fun dispose() = inner.dispose()
    override fun isDisposed(): Boolean = inner.isDisposed
}
