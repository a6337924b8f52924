/*
 * Returns a future for the camera provider, starting initialization only while impl.initFuture is
 * unset. Under the binder's lock, the first call builds a runtime, chains its init step onto the
 * pending future, stores the result and attaches a completion callback; later calls reuse the
 * stored future. The result is then mapped through a step whose handler returns
 * CameraXBinder.INSTANCE.
 */
package app.camera

import android.content.Context
import app.callbacks.DelegatingAdapter
import app.callbacks.MultiListener
import app.camerax.CameraRuntime
import app.concurrent.ChainableFuture
import app.concurrent.ChainedResult
import app.concurrent.FutureUtils
import app.dispatch.TaggedDelegate
import app.futures.AsyncResult
import app.util3.AppUtils

object CameraProviderHolder {

    fun getCameraProviderFuture(context: Context): ChainedResult {
        val impl = CameraXBinder.INSTANCE.impl
        val lock = impl.lock
        var existing: AsyncResult
        synchronized(lock) {
            var stored = impl.initFuture
            if (stored == null) {
                val nested2 = CameraRuntime(context, null)
                val inner = ChainableFuture.from(impl.pendingFuture)
                val initFunction = SwitchFunction(nested2, 0)
                val chained = FutureUtils.chainListener(inner, DelegatingAdapter(initFunction, 1), AppUtils.executor())
                impl.initFuture = chained
                FutureUtils.addCallback(chained, InitCallback(impl, nested2, context, 0), AppUtils.executor())
                stored = FutureUtils.nonCancellable(chained)
            }
            existing = stored
        }
        val handler = GroupLocationHandler(0)
        val listener = MultiListener(handler, 1)
        val executor = AppUtils.executor()
        // Chaining happens outside the lock, so concurrent callers only contend over reading or
        // creating the stored future.
        return FutureUtils.chainListener(existing, TaggedDelegate(listener, 7), executor)
    }
}
