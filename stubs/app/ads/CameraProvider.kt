// Stand-in for CameraX's ProcessCameraProvider and Camera (shortened names app.ads.l_2, app.ads.c_2).
package app.ads

import android.content.Context
import camera.LensSelector
import camera.UseCase
import cameracore.CameraInfoAdapter
import com.google.common.util.concurrent.Futures
import o0.d_2
import provider.LifecycleCameraBinder

class l_2 : LifecycleCameraBinder() {
    companion object {
        private val instance = l_2()

        /** The process's provider, ready at once. */
        @JvmStatic
        fun a(context: Context): d_2<l_2> = Futures.immediateFuture(instance)
    }
}

/** A bound camera: [a] is its info, [g] its control. */
class c_2(@JvmField val selector: LensSelector, @JvmField val useCases: List<UseCase>, private val info: k0.d_2) {
    fun a(): Any = info

    fun g(): Any = info.b

    fun getDetails(): Any? = CameraInfoAdapter(info)
}
