// Stand-in for kotlinx-coroutines' CoroutineScope functions under a short name: b = CoroutineScope(context), i = cancel(scope, cause); n is Compose's Modifier.alpha.
package com.moloco.sdk.internal.publisher

import androidx.compose.ui.draw.alpha
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

object r0_2 {
    /** Modifier.alpha of another build (drawing opacity is not kept by the plain-view renderer). */
    @JvmStatic
    fun n(modifier: Any?, alpha: Float): androidx.compose.ui.Modifier = (modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier).alpha(alpha)

    /** A composable that hands [factory] to [callback]; this stand-in composes nothing of its own. */
    @JvmStatic
    fun c(callback: Any?, factory: Any?, composer: Any?, changed: Int) {}

    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun i(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    /** A point inside the country named by the ISO code (LocationUtils' table), as the app's map position. */
    @JvmStatic
    fun B(iso: String?): app.events.LatLng2 =
        com.brilabex.garvivo.android.utils.LocationUtils.getCoordinatesFromCountryIso(iso).let { app.events.LatLng2(it.latitude, it.longitude) }

    /** Kotlin's throwOnFailure: the failed result a lowered suspend lambda is resumed with rethrows its exception. */
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun N(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }
}
