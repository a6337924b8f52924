package com.brilabex.garvivo.android.utils

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

/**
 * Feeds an observable source into a producer scope: the subscription is kept in [disposable] so
 * the flow can dispose it on close; values are sent, and an error or completion closes the scope.
 */
class ProducerObserver(
    @JvmField val scope: ProducerScope<Any?>,
    @JvmField val disposable: AtomicReference<Any>,
    @JvmField val kind: Int
) {
    fun onSubscribe(subscription: Any) {
        if (!disposable.compareAndSet(null, subscription)) (subscription as? AutoCloseable)?.close()
    }

    fun onNext(value: Any) {
        scope.trySendBlocking(value)
    }

    fun onError(error: Throwable) {
        scope.close(error)
    }

    fun onComplete() {
        scope.close()
    }
}
