// Stand-in for CameraX's camera-impl internals (renamed): deferrable surfaces (ManagedSurface, ImmediateManagedSurface), capture configs with their options (CaptureSettings), internal camera info with capture callbacks, and state observers.
package cameraimpl

import android.view.Surface
import java.util.concurrent.Executor

/** Observable.Observer: onState gets each new value. */
fun interface StateConsumer {
    fun onState(state: Any)
}

open class ManagedSurface {
    @JvmField var closed = false

    fun close() {
        closed = true
    }

    /** A surface that was closed before it could be used. */
    class ClosedSurfaceException(message: String, @JvmField val surface: ManagedSurface) : Exception(message)
}

/** A surface known at once. */
class ImmediateManagedSurface(@JvmField val surface: Surface) : ManagedSurface()

/** CaptureConfig: its options. */
class CaptureSettings(@JvmField val options: Options) {
    /** Options by key; retrieve throws IllegalArgumentException for an absent option. */
    class Options(@JvmField val values: Map<String, Any?>) {
        fun retrieve(option: String): Any? {
            if (!values.containsKey(option)) throw IllegalArgumentException("Option does not exist: $option")
            return values[option]
        }
    }

    companion object {
        const val QUALITY_OPTION = "camerax.core.captureConfig.jpegQuality"
        const val ROTATION_OPTION = "camerax.core.captureConfig.rotation"
    }
}

/** CameraInfoInternal: capture callbacks with the executor each runs on. */
open class InternalCameraDetails : camera.CameraDetails {
    @JvmField val captureCallbacks = LinkedHashMap<Any, Executor>()

    fun addCaptureCallback(executor: Executor, callback: Any) {
        captureCallbacks[callback] = executor
    }
}
