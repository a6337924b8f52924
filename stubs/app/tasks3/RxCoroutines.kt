// Stand-in for kotlinx-coroutines-rx2's rxCompletable/rxSingle/rxMaybe coroutines (renamed into this package): each runs its block and reports the outcome to its Rx emitter; CoroutineCancellable cancels one when the subscriber disposes.
package app.tasks3

import io.reactivex.CompletableEmitter
import io.reactivex.MaybeEmitter
import io.reactivex.SingleEmitter
import io.reactivex.functions.Cancellable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class RxBridgeCoroutine(context: CoroutineContext) : CoroutineScope {
    /**
     * This job is never completed, so it stays an active child of the context's job; in
     * kotlinx-coroutines-rx2 the coroutine completes with its block.
     */
    @JvmField val job: CompletableJob = Job(context[Job])
    override val coroutineContext: CoroutineContext = context + job

    /** Runs [block] (a suspend lambda or a Room query block) with [receiver] as its scope. */
    @Suppress("UNCHECKED_CAST")
    fun start(mode: CoroutineStart, receiver: Any?, block: Any) {
        launch(start = mode) {
            val value = try {
                when (block) {
                    is androidx.room.g1_2<*> -> block.run()
                    is androidx.room.h1_2 -> block.run()
                    else -> (block as suspend CoroutineScope.() -> Any?).invoke(receiver as CoroutineScope)
                }
            } catch (e: Throwable) {
                // An error that tryOnError rejects is dropped here; the library passes it on to
                // RxJavaPlugins.onError.
                onFailure(e)
                return@launch
            }
            onSuccess(value)
        }
    }

    abstract fun onSuccess(value: Any?)

    abstract fun onFailure(error: Throwable)
}

class CompletionCoroutine(context: CoroutineContext, @JvmField val emitter: CompletableEmitter) : RxBridgeCoroutine(context) {
    override fun onSuccess(value: Any?) = emitter.onComplete()

    override fun onFailure(error: Throwable) {
        emitter.tryOnError(error)
    }
}

class ValueCoroutine(context: CoroutineContext, @JvmField val emitter: SingleEmitter<Any?>) : RxBridgeCoroutine(context) {
    override fun onSuccess(value: Any?) {
        if (value == null) emitter.tryOnError(NullPointerException("The block returned null")) else emitter.onSuccess(value)
    }

    override fun onFailure(error: Throwable) {
        emitter.tryOnError(error)
    }
}

class OptionalValueCoroutine(context: CoroutineContext, @JvmField val emitter: MaybeEmitter<Any?>) : RxBridgeCoroutine(context) {
    override fun onSuccess(value: Any?) = if (value == null) emitter.onComplete() else emitter.onSuccess(value)

    override fun onFailure(error: Throwable) {
        emitter.tryOnError(error)
    }
}

class CoroutineCancellable(@JvmField val coroutine: RxBridgeCoroutine) : Cancellable {
    override fun cancel() = coroutine.job.cancel()
}
