// Stand-in for CameraX's default surface processor and its GL renderer (renamed), the image pipeline state with its picture processor, and the task runnable of several processing kinds.
package processing

import com.google.common.util.concurrent.ListenableFuture
import completers.ResultCompleter
import java.util.concurrent.Executor
import java.util.function.Consumer

/** The renderer with its input texture format and external texture. */
open class GlRendererImpl : GlRenderer() {
    @JvmField var inputFormat: gl.TextureFormat = gl.TextureFormat.DEFAULT
    @JvmField var externalTextureId = 0
    @JvmField var activeTextureId = -1

    fun activateTexture(textureId: Int) {
        activeTextureId = textureId
    }
}

/** Runs processor work on its GL executor; a failure goes to the error consumer. */
open class SurfaceProcessorImpl(@JvmField val executor: Executor, @JvmField val renderer: GlRendererImpl) {
    @JvmField var released = false

    fun executeSafely(task: Runnable, onError: Consumer<Throwable>) {
        try {
            executor.execute {
                if (released) return@execute
                try {
                    task.run()
                } catch (e: Throwable) {
                    onError.accept(e)
                }
            }
        } catch (e: java.util.concurrent.RejectedExecutionException) {
            onError.accept(e)
        }
    }
}

/** Takes pictures from the pipeline. */
fun interface PictureProcessor {
    fun takePicture(jpegQuality: Int, rotationDegrees: Int): ListenableFuture<Any?>
}

class ImagePipelineState(@JvmField val processor: PictureProcessor)

/** A processing step (a, b, c are its inputs, kind picks it): each hands its inputs on and completes the completer. */
class ProcessingTask(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Int = 0) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (c as ResultCompleter).set(null)
            5 -> (b as ResultCompleter).set(c)
            else -> (c as ResultCompleter).set(null)
        }
    }
}
