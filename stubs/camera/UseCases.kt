// Stand-in for CameraX core use cases (renamed): preview and image analysis, their builders, lens selection, camera ids and pending images.
package camera

import app.transport.j2_2
import app.transport.p0_2
import cameracore.AnalysisConfig
import cameracore.ConfigBundle
import cameracore.MutableConfigBundle
import java.util.concurrent.Executor

/** Something the camera can be bound to. */
abstract class UseCase

class PreviewUseCase : UseCase() {
    @JvmField
    var surfaceProvider: SurfaceProvider? = null

    fun attachSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }
}

class PreviewBuilder {
    fun build(): PreviewUseCase = PreviewUseCase()
}

class AnalysisBuilder {
    @JvmField
    val config = MutableConfigBundle()

    fun build(): AnalysisUseCase = AnalysisUseCase(AnalysisConfig(ConfigBundle.from(config)))
}

/** Hands each camera frame to its analyzer on the analyzer's executor. */
class AnalysisUseCase(@JvmField val config: AnalysisConfig) : UseCase() {
    private var executor: Executor? = null
    private var analyzer: p0_2? = null

    fun attachAnalyzer(executor: Executor, analyzer: p0_2) {
        this.executor = executor
        this.analyzer = analyzer
    }

    fun clearAnalyzer() {
        analyzer = null
    }

    /** A frame from the camera; closed at once when no analyzer is set. */
    fun analyze(image: j2_2) {
        val a = analyzer
        if (a == null) image.close() else executor!!.execute { a.a(image) }
    }
}

/** Which lens to use: 0 front, 1 back. */
class LensSelector(@JvmField val lensFacing: Int) {
    companion object {
        @JvmField
        val DEFAULT_FRONT_CAMERA = LensSelector(0)

        @JvmField
        val DEFAULT_BACK_CAMERA = LensSelector(1)
    }
}

/** A camera's id, with the ids of its pair in a concurrent setup. */
class CameraIdentifier private constructor(@JvmField val cameraId: String, @JvmField val pairId: String?, @JvmField val compatId: String?) {
    override fun toString() = "CameraIdentifier{cameraId=$cameraId}"

    companion object {
        @JvmStatic
        fun create(cameraId: String, pairId: String?, compatId: String?) = CameraIdentifier(cameraId, pairId, compatId)
    }
}

/** An image waiting to be written. */
class PendingImage(@JvmField val image: android.media.Image?) {
    @JvmField
    var released = false

    fun release() {
        released = true
        image?.close()
    }
}
