package tasks

import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Suspends until [source] completes; its error is thrown here, and cancelling disposes it. */
suspend fun awaitCompletion(source: CompletableSource) = suspendCancellableCoroutine<Unit> { continuation ->
    source.subscribe(object : CompletableObserver {
        override fun onSubscribe(d: Disposable) {
            continuation.invokeOnCancellation { d.dispose() }
        }

        override fun onComplete() = continuation.resume(Unit)

        override fun onError(e: Throwable) = continuation.resumeWithException(e)
    })
}
