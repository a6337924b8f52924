/*
 * Binds use cases to a lifecycle through one shared instance whose AppLog holds the runtime and
 * the lock. The binding call refuses concurrent camera mode and sets operating mode 1 before
 * delegating to AppLog.bindInternal.
 */
package app.camera

import android.os.Trace
import androidx.lifecycle.LifecycleOwner
import app.camerax.AnalyticsSink
import app.camerax.CameraUseCase
import app.camerax.UnaryAction
import app.tracing.TraceLabels
import kotlin.collections.v_2

/** Binds camera use cases to a lifecycle owner. */
class CameraXBinder(val impl: AppLog) {
    companion object {
        /** A global unique instance. */
        val INSTANCE = CameraXBinder(AppLog())

        val holder = CameraProviderHolder
    }

    fun bindToLifecycle(
        lifecycleOwner: LifecycleOwner,
        cameraSelector: UnaryAction,
        vararg useCases: CameraUseCase
    ): BoundCamera {
        Trace.beginSection(TraceLabels.sectionName("CX:bindToLifecycle"))
        try {
            val runtime = impl.runtime
            val mode: Int
            // Without a runtime the mode counts as 0 and binding proceeds. A runtime whose
            // cameraFactory is null means initialization has not finished, so it throws.
            if (runtime == null) {
                mode = 0
            } else {
                val factory = runtime.cameraFactory
                    ?: throw IllegalStateException("CameraX not initialized yet.")
                mode = factory.coordinator.operatingMode()
            }
            // Mode 2 is the concurrent camera mode.
            if (mode == 2) {
                throw UnsupportedOperationException(
                    "bindToLifecycle for single camera is not supported in concurrent " +
                    "camera mode, call unbindAll() first"
                )
            }
            AppLog.setOperatingMode(impl, 1)
            return AppLog.bindInternal(impl, lifecycleOwner, cameraSelector, AnalyticsSink(v_2.y(useCases)))
        } finally {
            // Runs even when a check throws, so every beginSection is paired with an end.
            Trace.endSection()
        }
    }
}
