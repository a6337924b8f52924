// Stand-in for Jetpack Compose UI graphics under another build's shortened package (o3): Color(argb), RectangleShape, ColorFilter.tint, TransformOrigin.Center (w1_2.c).
package o3

import androidx.compose.ui.graphics.Color

object f1_2 {
    /** Color(argb). */
    @JvmStatic fun d(argb: Long): Color = Color(argb and 0xFFFFFFFFL)

    /** RectangleShape. */
    @JvmField val a: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape
}

/** ColorFilter and its companion (b); a_2.a is tint(color) in the default blend mode. */
class a0_2 {
    companion object {
        @JvmField val b: Any = a0_2::class
    }
    object a_2 {
        @JvmStatic fun a(companion: Any?, color: Color): androidx.compose.ui.graphics.ColorFilter = androidx.compose.ui.graphics.ColorFilter.tint(color)
    }
}

/** TransformOrigin: c is Center (x and y 0.5, packed). */
object w1_2 { @JvmField val c: Long = (0.5f.toRawBits().toLong() shl 32) or (0.5f.toRawBits().toLong() and 0xFFFFFFFFL) }
