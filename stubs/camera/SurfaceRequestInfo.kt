// Stand-in for CameraX's SurfaceRequest and SurfaceOutput.Event (renamed): a request for a surface of a given size and the result handed back.
package camera

import android.graphics.Rect
import android.util.Size
import android.view.Surface
import functional.ValueConsumer
import processing.OutputSurface
import java.util.concurrent.Executor

class SurfaceRequestInfo(@JvmField val resolution: Size, @JvmField val isPrimary: Boolean) {
    /** How the camera frames map onto the surface. */
    class TransformationInfo(@JvmField val cropRect: Rect, @JvmField val rotationDegrees: Int)

    fun interface InfoListener {
        fun onInfoUpdate(info: TransformationInfo)
    }

    /** What became of a provided surface. */
    class Result(@JvmField val code: Int, @JvmField val surface: Surface) {
        companion object {
            const val SURFACE_USED_SUCCESSFULLY = 0
            const val WILL_NOT_PROVIDE_SURFACE = 4
        }
    }

    private var infoExecutor: Executor? = null
    private var infoListener: InfoListener? = null
    private var info: TransformationInfo? = null
    private var resultExecutor: Executor? = null
    private var resultListener: ValueConsumer<Result>? = null
    @JvmField
    var surface: Surface? = null

    fun setInfoListener(executor: Executor, listener: InfoListener) {
        infoExecutor = executor
        infoListener = listener
        info?.let { executor.execute { listener.onInfoUpdate(it) } }
    }

    fun updateTransformationInfo(info: TransformationInfo) {
        this.info = info
        val listener = infoListener ?: return
        infoExecutor!!.execute { listener.onInfoUpdate(info) }
    }

    fun provideSurface(surface: Surface, executor: Executor, resultListener: ValueConsumer<Result>) {
        this.surface = surface
        resultExecutor = executor
        this.resultListener = resultListener
    }

    /** The camera is done with the provided surface; the provider hears of it. */
    fun release() {
        val s = surface ?: return
        val listener = resultListener ?: return
        surface = null
        resultExecutor!!.execute { listener.accept(Result(Result.SURFACE_USED_SUCCESSFULLY, s)) }
    }
}

/** An output surface asking to be closed. */
class SurfaceOutputEvent(@JvmField val output: OutputSurface)

/** Gives surfaces to a preview. */
fun interface SurfaceProvider {
    fun onSurfaceRequested(request: SurfaceRequestInfo)
}
