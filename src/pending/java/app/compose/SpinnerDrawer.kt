/*
 * Draws an animated spinner as a draw callback. Radius and dot radius are converted to pixels on
 * every call, and the phase state's current value rotates the ring each time it is drawn.
 */
package app.compose

import androidx.compose.runtime.c4_2
import animation.InfiniteAnimations
import drawing.DrawingScope
import kotlin.math.cos
import kotlin.math.sin

class SpinnerDrawer(
    val radius: Float,
    val dotRadius: Float,
    val color: Long,
    phase: InfiniteAnimations.AnimationState
) : Function1<DrawingScope, Unit> {

    val phase: c4_2<*> = phase

    // Draws twelve dots on a circle, rotated by the animated phase; dots fade and shrink behind the leading one
    override fun invoke(drawScope: DrawingScope) {
        // size() packs width bits in the high 32 bits and height bits in the low 32; half of each
        // gives the center.
        val cx = Float.fromBits((drawScope.size() shr 32).toInt()) / 2f
        val cy = Float.fromBits((drawScope.size() and 0xFFFFFFFFL).toInt()) / 2f
        val radiusPx = drawScope.toPx(radius)
        val dotRadiusPx = drawScope.toPx(dotRadius)
        val count = 12

        for (i in 0 until count) {
            val angle = (360f / count) * i + (phase.value as Number).toFloat()
            val angleRad = 0.017453292f * angle
            val x = cx + radiusPx * cos(angleRad)
            val y = cy + radiusPx * sin(angleRad)
            val position = ((-angle % 360f) / 360f).let { if (it < 0) it + 1f else it }
            // distance always lies in [0, 1), so alpha ranges over (0.55, 1] and dotAlpha over
            // (0.685, 1]. With phase 0 and i 3, angle 90 gives position 0.75, distance 0.5, alpha
            // 0.775 and dotAlpha 0.8425.
            val distance = ((i.toFloat() / count) - position + 1f) % 1f
            val alpha = 0.55f + (1f - distance) * 0.45f
            val dotAlpha = alpha * 0.7f + 0.3f
            val dotSize = dotRadiusPx * alpha
            // Packs x and y into one Long the same way size() is unpacked above.
            val center = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
            DrawingScope.drawCircle(drawScope, color, dotSize, center, dotAlpha, null, 112)
        }
    }
}
