// Stand-in for a lowered draw lambda under a shortened name (bq.h_2): the dots-circle indicator's onDraw. It draws 12 dots
// of [dotSize] on a circle of [radius] (both in dp) around the centre, turned by the rotation state's degrees, in [color].
package bq

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class h_2(private val radius: Float, private val dotSize: Float, private val color: Long, private val rotation: State<Float>) :
    Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {
        val draw = scope as DrawScope
        val r = radius * draw.density
        for (i in 0 until 12) {
            val angle = Math.toRadians((rotation.value + i * 30f).toDouble())
            val dot = Offset(draw.center.x + (r * Math.cos(angle)).toFloat(), draw.center.y + (r * Math.sin(angle)).toFloat())
            draw.drawCircle(Color(color), dotSize * draw.density / 2f, dot)
        }
    }
}
