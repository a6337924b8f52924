// Stand-in for CameraX's lifecycle camera provider internals (renamed): binds use cases to a camera object; no frames arrive.
package provider

import android.content.Context
import android.content.pm.PackageManager
import android.media.ImageWriter
import androidx.lifecycle.LifecycleOwner
import camera.LensSelector
import camera.UseCase
import java.util.concurrent.atomic.AtomicBoolean

/** The use cases bound to cameras. */
class UseCaseRegistry {
    @JvmField
    val bound = ArrayList<UseCase>()

    fun unbindAll() {
        bound.clear()
    }
}

open class LifecycleCameraBinder {
    @JvmField
    val registry = UseCaseRegistry()

    /** Binds the use cases to the selected camera; the flash unit is what the device reports. */
    fun bind(owner: LifecycleOwner, selector: LensSelector, vararg useCases: UseCase): app.ads.c_2 {
        registry.bound.addAll(useCases)
        val flash = (owner as? Context)?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ?: false
        return app.ads.c_2(selector, useCases.toList(), k0.d_2(k0.c_2(), flash))
    }
}

/** An image writer and whether it is busy. */
class ImageWriterState(@JvmField val imageWriter: ImageWriter?) {
    @JvmField
    val processing = AtomicBoolean(false)
}
