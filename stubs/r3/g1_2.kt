// Stand-in for Jetpack Compose UI graphics under another build's shortened names (r3): RectangleShape (g1_2.a), Color(argb) packed (g1_2.d), copy(alpha) (z_2.b).
package r3

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.packed
import androidx.compose.ui.graphics.packedColor

object g1_2 {
    @JvmField val a: Shape = RectangleShape
    @JvmStatic fun d(argb: Long): Long = (argb and 0xFFFFFFFFL) shl 32
}

object z_2 {
    @JvmStatic fun b(color: Long, alpha: Float): Long = packedColor(color).copy(alpha = alpha).packed()
}
