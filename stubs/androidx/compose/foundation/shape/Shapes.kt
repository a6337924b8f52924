// Stand-in for Jetpack Compose foundation (androidx.compose.foundation.shape): shapes as plain values.
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

abstract class CornerBasedShape : Shape
open class RoundedCornerShape internal constructor(val topStart: Dp, val topEnd: Dp, val bottomEnd: Dp, val bottomStart: Dp) : CornerBasedShape() {
    fun copy(topStart: Dp = this.topStart, topEnd: Dp = this.topEnd, bottomEnd: Dp = this.bottomEnd, bottomStart: Dp = this.bottomStart) =
        RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)
}
fun RoundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size, size, size, size)
/**
 * The percent is taken as dp here, while Compose rounds each corner by that percent of the shape's
 * size.
 */
fun RoundedCornerShape(percent: Int): RoundedCornerShape = RoundedCornerShape(Dp(percent.toFloat()))
fun RoundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))
fun RoundedCornerShape(topStart: Dp = Dp(0f), topEnd: Dp = Dp(0f), bottomEnd: Dp = Dp(0f), bottomStart: Dp = Dp(0f), unit: Unit = Unit): RoundedCornerShape =
    RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)
val CircleShape = RoundedCornerShape(50)
class CutCornerShape(val size: Dp) : CornerBasedShape()
