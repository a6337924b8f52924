// Stand-in for AndroidX WorkManager's CoroutineWorker (androidx.work:work-runtime-ktx): doWork() runs as a coroutine.
package androidx.work

import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    @JvmField
    val future: SettableFuture<Result> = SettableFuture.create()
    private val job = Job()

    abstract suspend fun doWork(): Result

    final override fun startWork(): ListenableFuture<Result> {
        future.addListener({ a(this) }, Runnable::run)
        // Always runs on Dispatchers.Default, unlike AndroidX, where a subclass may override
        // coroutineContext to pick another dispatcher.
        CoroutineScope(Dispatchers.Default + job).launch {
            try {
                future.set(doWork())
            } catch (t: Throwable) {
                future.setException(t)
            }
        }
        return future
    }

    final override fun onStopped() {
        super.onStopped()
        future.cancel(false)
    }

    companion object {
        /** Cancels the worker's coroutine once its future is cancelled. */
        @JvmStatic
        fun a(worker: CoroutineWorker) {
            if (worker.future.isCancelled) worker.job.cancel(null)
        }
    }
}
