// Stand-in for RxJava 2's LambdaObserver (renamed): an observer that hands values and errors to consumers and is its own disposable.
package rxobservers

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicReference

class ConsumerObserver(@JvmField val onNext: Consumer<in Any?>, @JvmField val onError: Consumer<in Throwable>) :
    Observer<Any?>, Disposable {
    private val upstream = AtomicReference<Disposable?>()
    @Volatile private var disposed = false

    override fun onSubscribe(d: Disposable) {
        if (!upstream.compareAndSet(null, d) || disposed) d.dispose()
    }

    override fun onNext(t: Any) {
        if (disposed) return
        try {
            onNext.accept(t)
        } catch (e: Throwable) {
            dispose()
            onError(e)
        }
    }

    override fun onError(e: Throwable) {
        if (disposed) return
        disposed = true
        onError.accept(e)
    }

    override fun onComplete() {
        disposed = true
    }

    override fun dispose() {
        disposed = true
        upstream.getAndSet(null)?.dispose()
    }

    override fun isDisposed(): Boolean = disposed
}
