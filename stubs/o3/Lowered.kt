// Stand-in for Jetpack Compose UI graphics under another build's shortened package (o3): Color(argb).
package o3

import androidx.compose.ui.graphics.Color

object f1_2 {
    /** Color(argb). */
    @JvmStatic fun d(argb: Long): Color = Color(argb and 0xFFFFFFFFL)
}
