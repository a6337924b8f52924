// Stand-in for CameraX's dual-camera surface processing internals (renamed): two input textures drawn to shared outputs.
package dualprocessing

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import camera.SurfaceRequestInfo
import functional.ValueConsumer
import processing.GlRenderer
import processing.OutputSurface
import java.util.concurrent.Executor

/** A renderer with a primary and a secondary input texture. */
class DualGlRenderer : GlRenderer() {
    @JvmField
    var primaryTextureId = 0
    @JvmField
    var secondaryTextureId = 0

    override fun init() {
        super.init()
        primaryTextureId = 1
        secondaryTextureId = 2
    }
}

class DualSurfaceProcessor(
    @JvmField val executor: Executor,
    @JvmField val handler: Handler,
    @JvmField val renderer: DualGlRenderer,
) : SurfaceTexture.OnFrameAvailableListener {
    @JvmField
    val outputSurfaces = LinkedHashMap<OutputSurface, Surface>()
    @JvmField
    var inputSurfaceCount = 0
    @JvmField
    var primaryTexture: SurfaceTexture? = null
    @JvmField
    var secondaryTexture: SurfaceTexture? = null

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        primaryTexture?.updateTexImage()
        secondaryTexture?.updateTexImage()
        renderer.render(surfaceTexture.timestamp)
    }
}

/** Releases an input surface of the dual processor once the camera is done with it. */
class DualInputSurfaceCallback(
    private val processor: DualSurfaceProcessor,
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
