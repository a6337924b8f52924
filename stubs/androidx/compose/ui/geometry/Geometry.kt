// Stand-in for Jetpack Compose UI geometry (androidx.compose.ui.geometry): plain offsets and sizes.
package androidx.compose.ui.geometry

data class Offset(val x: Float, val y: Float) {
    operator fun plus(other: Offset) = Offset(x + other.x, y + other.y)
    operator fun minus(other: Offset) = Offset(x - other.x, y - other.y)
    companion object { val Zero = Offset(0f, 0f); val Infinite = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY); val Unspecified = Offset(Float.NaN, Float.NaN) }
}
data class Size(val width: Float, val height: Float) {
    /**
     * Negative sizes stay negative here, whereas Compose takes the absolute values of both sides.
     */
    val minDimension: Float get() = minOf(width, height)
    val maxDimension: Float get() = maxOf(width, height)
    companion object { val Zero = Size(0f, 0f); val Unspecified = Size(Float.NaN, Float.NaN) }
}
data class CornerRadius(val x: Float, val y: Float = x) { companion object { val Zero = CornerRadius(0f) } }
data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float)
