// Stand-in for CameraX's surface processors' output-close lambda (renamed): stops drawing to an output that asks to close.
package callbacks

import camera.SurfaceOutputEvent
import dualprocessing.DualSurfaceProcessor
import functional.ValueConsumer
import processing.OutputSurface
import processing.SurfaceProcessor

/** kind 1: a [SurfaceProcessor] output; kind 3: a [DualSurfaceProcessor] output. */
class SurfaceCloseListener(private val kind: Int, private val processor: Any, private val output: OutputSurface) :
    ValueConsumer<SurfaceOutputEvent> {
    override fun accept(value: SurfaceOutputEvent) {
        output.close()
        if (kind == 3) {
            val dual = processor as DualSurfaceProcessor
            dual.outputSurfaces.remove(output)?.let { dual.renderer.unregisterOutputSurface(it) }
        } else {
            val single = processor as SurfaceProcessor
            single.outputSurfaces.remove(output)?.let { single.renderer.unregisterOutputSurface(it) }
        }
    }
}
