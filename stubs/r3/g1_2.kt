// Stand-in for Jetpack Compose UI graphics under another build's shortened names (r3): RectangleShape (g1_2.a), Color(argb) packed (g1_2.d), copy(alpha) (z_2.b), compositeOver (g1_2.j).
package r3

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.packed
import androidx.compose.ui.graphics.packedColor

object g1_2 {
    /** Converts an Android RectF to the lowered Rect. */
    @JvmStatic fun w(rect: android.graphics.RectF): h1_2 = h1_2(rect.left, rect.top, rect.right, rect.bottom)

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

/** Rect: g tells whether it overlaps another, b gives its centre (packed floats), a whether it contains a packed point. */
class h1_2(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    fun g(other: h1_2): Boolean = right > other.left && other.right > left && bottom > other.top && other.bottom > top

    fun b(): Long = pack(left + (right - left) / 2f, top + (bottom - top) / 2f)

    fun a(point: Long): Boolean {
        val x = java.lang.Float.intBitsToFloat((point ushr 32).toInt())
        val y = java.lang.Float.intBitsToFloat(point.toInt())
        return x >= left && x < right && y >= top && y < bottom
    }

    private fun pack(x: Float, y: Float): Long =
        (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL)
}
