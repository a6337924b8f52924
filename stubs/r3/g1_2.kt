// Stand-in for Jetpack Compose UI graphics under another build's shortened names (r3): RectangleShape (g1_2.a), Color(argb) packed (g1_2.d), copy(alpha) (z_2.b), compositeOver (g1_2.j).
package r3

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.packed
import androidx.compose.ui.graphics.packedColor

object g1_2 {
    @JvmField val a: Shape = RectangleShape
    @JvmStatic fun d(argb: Long): Long = (argb and 0xFFFFFFFFL) shl 32

    /** compositeOver: colour drawn over background, both packed. */
    @JvmStatic fun j(color: Long, background: Long): Long {
        val fg = packedColor(color); val bg = packedColor(background)
        val a = fg.alpha + bg.alpha * (1f - fg.alpha)
        if (a == 0f) return androidx.compose.ui.graphics.Color.Transparent.packed()
        fun mix(f: Float, b: Float) = (f * fg.alpha + b * bg.alpha * (1f - fg.alpha)) / a
        return androidx.compose.ui.graphics.Color(mix(fg.red, bg.red), mix(fg.green, bg.green), mix(fg.blue, bg.blue), a).packed()
    }
}

object z_2 {
    @JvmStatic fun b(color: Long, alpha: Float): Long = packedColor(color).copy(alpha = alpha).packed()
}
