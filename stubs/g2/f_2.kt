// Stand-in for Compose foundation's shapes under a shortened package (g2): b is RoundedCornerShape(dp).
package g2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object f_2 {
    @JvmStatic fun b(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))
}
