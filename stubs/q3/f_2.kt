// Stand-in for Jetpack Compose UI graphics' DrawScope under a shortened name (q3.f_2): W is drawRect in a packed colour
// with the lowered default mask (a set bit takes that argument's default: topLeft, alpha, style in order).
package q3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

interface f_2 : DrawScope {
    companion object {
        @JvmStatic fun W(scope: f_2, color: Long, topLeft: Long, alpha: Float, style: Any?, mask: Int) {
            val origin = if (mask and 2 != 0) Offset.Zero
                else Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits((topLeft and 0xffffffffL).toInt()))
            scope.drawRect(Color(color ushr 32), origin, scope.size, if (mask and 4 != 0) 1f else alpha,
                if (mask and 8 != 0 || style == null) Fill else style as DrawStyle)
        }
    }
}
