// Stand-in for CameraX's camera info, dynamic range, focus action and transformation info (renamed), and the preview surface request of another build.
package camera

import android.view.Surface
import java.util.concurrent.Executor
import java.util.function.Consumer

/** CameraInfo. */
interface CameraDetails

/** DynamicRange: an encoding and a bit depth. */
class ColorRange(@JvmField val encoding: Int, @JvmField val bitDepth: Int) {
    /** A 10-bit range with an HDR encoding (any encoding above SDR). */
    fun isTenBitHdr(): Boolean = bitDepth == 10 && encoding > ENCODING_SDR

    companion object {
        const val ENCODING_SDR = 2
        @JvmField val SDR = ColorRange(ENCODING_SDR, 8)
    }
}

/** FocusMeteringAction: the metering points and the auto-cancel delay. */
class FocusAction(@JvmField val meteringPoints: List<Any?>, @JvmField val autoCancelMillis: Long)

/** TransformationInfo as the renderer reads it. */
class TransformationDetails(@JvmField val hasCameraTransform: Boolean, @JvmField val rotationDegrees: Int)

fun interface TransformationListener {
    fun onTransformationInfo(info: TransformationDetails)
}

/** A preview's request for a surface: its dynamic range and the surface provided for it. */
class PreviewSurfaceRequest(@JvmField val dynamicRange: ColorRange) {
    @JvmField var surface: Surface? = null
    @JvmField var resultExecutor: Executor? = null
    @JvmField var resultListener: Consumer<Any?>? = null

    fun provide(surface: Surface, executor: Executor, listener: Consumer<Any?>) {
        this.surface = surface
        resultExecutor = executor
        resultListener = listener
    }
}
