// Stand-in for Compose Material's lowered Icon composable (IconKt) under the short name the first commit calls: draws through the Material 3 stand-in.
package material

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

object IconViews {
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Any?, changed: Int, defaults: Int) =
        androidx.compose.material3.Icon(painter, contentDescription, modifier ?: Modifier)
}
