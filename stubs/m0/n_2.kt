// Stand-in for a shortened-package helper (m0): j runs a step over the ad SDK's metrics store, which the stand-in leaves empty; m clears the app's notifications; n is Compose's clip of another build.
package m0

import com.moloco.sdk.acm.db.g_2
import kotlin.coroutines.Continuation

object n_2 {
    /** The lowered suspend call: the stand-in store holds nothing, so the step finishes at once. */
    @JvmStatic
    fun j(store: g_2, continuation: Continuation<Any?>): Any? = Unit

    /** Modifier.clip(shape) of another build: accepted and kept, as the stand-in's clip is. */
    @JvmStatic
    fun n(modifier: Any?, shape: Any?): androidx.compose.ui.Modifier = modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier

    /** Once the user's session has ended, the app's notifications are removed. */
    @JvmStatic
    fun m() {
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? android.content.Context ?: return
        androidx.core.app.NotificationManagerCompat.from(app).cancelAll()
    }
}
