/*
 * Binds camera use cases to a lifecycle through one shared SessionHolder, and starts camera
 * initialization lazily while handing callers a future for it. bindToLifecycle reads the operating
 * mode from the holder's provider, rejects mode 2, records mode 1 and passes the use cases to
 * SessionHolder.bind as a UseCaseGroupSession. getInstance guards initFuture with the holder's
 * lock. While no future is stored, it chains InitTask after shutdownFuture and registers
 * InitCallback on the result. Every call then maps that future through LambdaSwitch(0), whose
 * function returns the shared CameraBinder.
 */
package app.ads

import android.content.Context
import android.os.Trace
import androidx.lifecycle.LifecycleOwner
import app.callback.CallbackAdapter
import app.callback.DelayedTask
import app.compose.util.AppUtils
import app.transport.CameraInitializer
import app.transport.CameraSelector
import app.transport.LambdaAdapter
import app.transport.UseCase
import app.transport.UseCaseGroupSession
import futures.CameraFuture
import futures.FutureCombiner
import futures.FutureSource
import tracing.TraceUtil

class CameraBinder(val cameraManager: SessionHolder) {

    fun bindToLifecycle(
        lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector,
        vararg useCases: UseCase,
    ): ResourceEntry {
        // The section is closed in finally, so it ends even when a mode check or bind throws.
        Trace.beginSection(TraceUtil.sectionName("CX:bindToLifecycle"))
        try {
            val cameraManager: SessionHolder = this.cameraManager
            val useCases2 = useCases
            val provider = cameraManager.provider
            // With no provider the mode counts as 0 and binding continues; a provider whose
            // cameraX is null throws instead of defaulting.
            val cameraOperatingMode: Int = when {
                provider == null -> 0
                else -> (provider.cameraX ?: throw IllegalStateException("CameraX not initialized yet.")).cameraRegistry.operatingMode()
            }
            if (cameraOperatingMode == 2) {
                throw UnsupportedOperationException(
                    "bindToLifecycle for single camera is not supported in concurrent camera " + "mode, call unbindAll() first"
                )
            }
            // Mode 1 is recorded before bind runs, so it stays set even if bind throws.
            SessionHolder.setCameraOperatingMode(cameraManager, 1)
            return SessionHolder.bind(
                cameraManager, lifecycleOwner, cameraSelector, UseCaseGroupSession(useCases2.toList())
            )
        } finally {
            Trace.endSection()
        }
    }

    companion object {
        /**
         * getInstance always reads its SessionHolder from this one instance.
         */
        val instance = CameraBinder(SessionHolder())

        fun getInstance(context: Context): CameraFuture {
            val cameraManager = instance.cameraManager
            // Initialization starts once; later calls reuse the stored future.
            val future = synchronized(cameraManager.lock) {
                cameraManager.initFuture ?: run {
                    val provider = CameraInitializer(context, null)
                    val initFuture = FutureCombiner.transformAsync(
                        FutureSource.from(cameraManager.shutdownFuture),
                        CallbackAdapter(InitTask(provider, 0), 1),
                        AppUtils.getSharedInstance()
                    )
                    cameraManager.initFuture = initFuture
                    FutureCombiner.addCallback(
                        initFuture, InitCallback(cameraManager, provider, context, 0), AppUtils.getSharedInstance()
                    )
                    // The first caller receives this wrapper from the synchronized block, while
                    // later callers receive the stored initFuture itself.
                    FutureCombiner.nonCancellationPropagating(initFuture)
                }
            }

            // LambdaSwitch(0) ignores its input and returns CameraBinder.instance.
            val toProvider = LambdaSwitch(0)
            val transformFunction = DelayedTask(toProvider)
            val executor = AppUtils.getSharedInstance()
            return FutureCombiner.transformAsync(
                future, LambdaAdapter(transformFunction, 17), executor
            )
        }
    }
}
