// Stand-in for Compose foundation/UI helpers (renamed, th): Image (a) and stringResource (r).
package th

import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource

/**
 * Calls Compose's Image and stringResource; composer and flags are ignored, and mask bit 32 forces
 * alpha 1.
 */
object f0_2 {
    @JvmStatic fun a(painter: Painter, contentDescription: String?, modifier: Any?, alignment: Any?, contentScale: Any?, alpha: Float,
                     colorFilter: ColorFilter?, composer: Any?, flags: Int, mask: Int) =
        Image(painter, contentDescription, modifier as? Modifier ?: Modifier, alignment as? Alignment ?: Alignment.Center,
            contentScale as? ContentScale ?: ContentScale.Fit, if ((mask and 32) != 0) 1f else alpha, colorFilter)

    @JvmStatic fun r(id: Int, composer: Any?): String = stringResource(id)
}
