/*
 * Draw callback that reads two Compose states on each call and either writes a graphics layer or
 * paints a ring with an optional center dot. The receiver and both state values are cast according
 * to mode, so a type mismatch throws ClassCastException.
 */
package app.location.onboarding

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import v2.e3_2

import y2.e0_2

/**
 * Mode 0 applies a scale and alpha graphics layer; any other mode draws a ring
 * and, when the dot radius is positive, a filled dot.
 */
class TimerDrawLambda(
    private val scaleOrColor: State<*>,
    private val alphaOrDotRadius: State<*>,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(drawScope: Any) {
        when (mode) {
            0 -> {
                val layer = drawScope as GraphicsLayerScope
                // Both axes read the same state, so the scale stays uniform.
                layer.scaleX = (scaleOrColor.value as Number).toFloat()
                layer.scaleY = (scaleOrColor.value as Number).toFloat()
                layer.alpha = (alphaOrDotRadius.value as Number).toFloat()
            }
            else -> {
                with(drawScope as DrawScope) {
                    val strokeWidth = e3_2.c.toPx()
                    val color = scaleOrColor.value as Color
                    val radius = (e0_2.c / 2f).toPx()
                    val halfStroke = strokeWidth / 2
                    // A stroke is centered on its path, so shrinking the radius by half the stroke
                    // keeps the ring within half of e0_2.c. For example, with 40px and a 4px
                    // stroke, the ring is drawn at radius 18px and its outer edge lands at 20px.
                    drawCircle(
                        color = color,
                        radius = radius - halfStroke,
                        style = Stroke(width = strokeWidth)
                    )

                    if ((alphaOrDotRadius.value as Dp) > 0.dp) {
                        drawCircle(
                            color = scaleOrColor.value as Color,
                            radius = (alphaOrDotRadius.value as Dp).toPx() - halfStroke,
                            style = Fill
                        )
                    }
                }
            }
        }
    }
}
