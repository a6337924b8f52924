// Stand-in for kotlinx-coroutines' builders under a shortened package (c4): launch (B) and withContext (S), handing on to kotlinx.coroutines; another build's buttons (c, d) and BitmapPainter (b) share the name.
package c4

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object f_2 {
    /** launch(context, block) with the lowered default mask. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun B(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)

    private val within: suspend (CoroutineContext, suspend CoroutineScope.() -> Any?) -> Any? = { c, b -> withContext(c, b) }

    /** withContext(context, block), called with the caller's continuation. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun S(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        (within as Function3<CoroutineContext, Any?, Continuation<*>, Any?>).invoke(context, block, continuation)

    /** The filled button of another build: optional leading icon (drawable id) and the text; clicks call onClick. */
    @JvmStatic fun c(flags: Int, mask: Int, composer: Any?, icon: Int?, text: String, modifier: Any?, onClick: () -> Unit, loading: Boolean) =
        androidx.compose.material3.Button(onClick = onClick, modifier = modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier) {
            iconAndText(icon, text)
        }

    /** The outlined button of another build, with the same arguments as c. */
    @JvmStatic fun d(flags: Int, mask: Int, composer: Any?, icon: Int?, text: String, modifier: Any?, onClick: () -> Unit, loading: Boolean) =
        androidx.compose.material3.OutlinedButton(onClick = onClick, modifier = modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier) {
            iconAndText(icon, text)
        }

    private fun iconAndText(icon: Int?, text: String) {
        if (icon != null) androidx.compose.material3.Icon(androidx.compose.ui.res.painterResource(icon), contentDescription = null)
        androidx.compose.material3.Text(text)
    }

    /** BitmapPainter(image, filterQuality): paints the bitmap. */
    @JvmStatic fun b(image: r3.g_2, filterQuality: Int): androidx.compose.ui.graphics.painter.Painter =
        androidx.compose.ui.graphics.painter.BitmapPainter(androidx.compose.ui.graphics.ImageBitmap(image.a))
}

