// Stand-in for Jetpack Compose foundation's Image under a shortened name (d0.d_2): c(...) draws the painter through the Compose stand-in.
package d0

import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

object d_2 {
    /** A CancellationException with a message and cause. */
    @JvmStatic
    fun a(message: String, cause: Throwable?): java.util.concurrent.CancellationException =
        java.util.concurrent.CancellationException(message).also { it.initCause(cause) }

    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter); bits of defaults mark the arguments left out. */
    @JvmStatic fun c(painter: Painter, contentDescription: String?, modifier: Any?, alignment: Any?, contentScale: ContentScale?,
                     alpha: Float, colorFilter: ColorFilter?, composer: Any?, flags: Int, defaults: Int) {
        Image(painter, contentDescription, modifier as? Modifier ?: Modifier, alignment as? Alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit,
            if (defaults and 32 != 0) 1f else alpha, colorFilter)
    }
}
