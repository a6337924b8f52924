// Stand-in for CameraX's surface processing internals (renamed): a GL renderer that keeps its textures and output surfaces, and the processor around it.
package processing

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import camera.SurfaceOutputEvent
import camera.SurfaceRequestInfo
import functional.ValueConsumer
import java.util.concurrent.Executor

/** The renderer: its GL thread, input texture ids and the surfaces it draws to. */
open class GlRenderer {
    @JvmField
    var initialized = false
    @JvmField
    var glThread: Thread? = null
    @JvmField
    var textureId = 0
    @JvmField
    val outputSurfaces = LinkedHashSet<Surface>()
    @JvmField
    var renderedFrames = 0L

    /** Binds the renderer to the calling thread, which becomes its GL thread. */
    open fun init() {
        glThread = Thread.currentThread()
        textureId = 1
        initialized = true
    }

    fun registerOutputSurface(surface: Surface) {
        outputSurfaces.add(surface)
    }

    fun unregisterOutputSurface(surface: Surface) {
        outputSurfaces.remove(surface)
    }

    /** Draws the current input frame to every output surface. */
    fun render(timestampNs: Long) {
        if (outputSurfaces.isNotEmpty()) renderedFrames++
    }
}

/** A still-frame request, waiting for the next frame. */
class SnapshotRequest(@JvmField val jpegQuality: Int, @JvmField val rotationDegrees: Int)

/** An output of the processor: the surface it draws to and who hears when it should close. */
class OutputSurface(private val surface: Surface) {
    private var executor: Executor? = null
    private var listener: ValueConsumer<SurfaceOutputEvent>? = null
    @JvmField
    var closed = false

    /** Hands out the surface; [listener] hears on [executor] when the output asks to be closed. */
    fun getSurface(executor: Executor, listener: ValueConsumer<SurfaceOutputEvent>): Surface {
        this.executor = executor
        this.listener = listener
        return surface
    }

    /** Asks the processor to stop drawing to this output. */
    fun requestClose() {
        val l = listener ?: return
        executor!!.execute { l.accept(SurfaceOutputEvent(this)) }
    }

    fun close() {
        closed = true
    }
}

/** Draws camera frames from its input surfaces to its outputs on the GL executor. */
class SurfaceProcessor(
    @JvmField val executor: Executor,
    @JvmField val handler: Handler,
    @JvmField val renderer: GlRenderer,
) : SurfaceTexture.OnFrameAvailableListener {
    @JvmField
    val pendingSnapshots = ArrayList<SnapshotRequest>()
    @JvmField
    val outputSurfaces = LinkedHashMap<OutputSurface, Surface>()
    @JvmField
    var inputSurfaceCount = 0

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        surfaceTexture.updateTexImage()
        renderer.render(surfaceTexture.timestamp)
        pendingSnapshots.clear()
    }
}

/** Releases an input surface once the camera is done with it. */
class InputSurfaceCallback(
    private val processor: SurfaceProcessor,
    private val request: SurfaceRequestInfo,
    private val surfaceTexture: SurfaceTexture,
    private val surface: Surface,
) : ValueConsumer<SurfaceRequestInfo.Result> {
    override fun accept(value: SurfaceRequestInfo.Result) {
        surfaceTexture.setOnFrameAvailableListener(null)
        surfaceTexture.release()
        surface.release()
        processor.inputSurfaceCount--
    }
}
