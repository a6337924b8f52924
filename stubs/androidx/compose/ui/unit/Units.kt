// Stand-in for Jetpack Compose UI unit (androidx.compose.ui.unit): dp and sp values, kept as plain numbers.
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float) : Comparable<Dp> {
    operator fun plus(other: Dp) = Dp(value + other.value)
    operator fun minus(other: Dp) = Dp(value - other.value)
    operator fun times(other: Float) = Dp(value * other)
    operator fun times(other: Int) = Dp(value * other)
    operator fun div(other: Float) = Dp(value / other)
    operator fun div(other: Int) = Dp(value / other)
    operator fun div(other: Dp) = value / other.value
    operator fun unaryMinus() = Dp(-value)
    override fun compareTo(other: Dp) = value.compareTo(other.value)
    companion object { val Unspecified = Dp(Float.NaN); val Hairline = Dp(0f); val Infinity = Dp(Float.POSITIVE_INFINITY) }
}

val Int.dp: Dp get() = Dp(toFloat())
val Float.dp: Dp get() = Dp(this)
val Double.dp: Dp get() = Dp(toFloat())
fun min(a: Dp, b: Dp) = if (a.value <= b.value) a else b
fun max(a: Dp, b: Dp) = if (a.value >= b.value) a else b
fun Dp.coerceAtLeast(minimumValue: Dp) = max(this, minimumValue)
fun Dp.coerceAtMost(maximumValue: Dp) = min(this, maximumValue)
operator fun Int.times(other: Dp) = Dp(this * other.value)
operator fun Float.times(other: Dp) = Dp(this * other.value)

/** A text size; sp and em are both kept as their number. */
@JvmInline
value class TextUnit(val value: Float) {
    operator fun times(other: Float) = TextUnit(value * other)
    operator fun div(other: Float) = TextUnit(value / other)
    /** Any given size (the renderer draws no line height, so sp and em need not be told apart). */
    val isSp: Boolean get() = !value.isNaN()
    companion object { val Unspecified = TextUnit(Float.NaN) }
}

val Int.sp: TextUnit get() = TextUnit(toFloat())
val Float.sp: TextUnit get() = TextUnit(this)
val Double.sp: TextUnit get() = TextUnit(toFloat())
val Int.em: TextUnit get() = TextUnit(toFloat())
val Float.em: TextUnit get() = TextUnit(this)
val Double.em: TextUnit get() = TextUnit(toFloat())

data class DpOffset(val x: Dp, val y: Dp)
data class DpSize(val width: Dp, val height: Dp)
data class IntOffset(val x: Int, val y: Int) { companion object { val Zero = IntOffset(0, 0) } }
data class IntSize(val width: Int, val height: Int) { companion object { val Zero = IntSize(0, 0) } }

enum class LayoutDirection { Ltr, Rtl }

interface Density {
    val density: Float
    val fontScale: Float get() = 1f
    fun Dp.toPx(): Float = value * density
    /**
     * Truncates toward zero, so 2.6 px gives 2, unlike Compose, which rounds to the nearest whole
     * pixel (3).
     */
    fun Dp.roundToPx(): Int = toPx().toInt()
    fun Int.toDp(): Dp = Dp(this / density)
    fun Float.toDp(): Dp = Dp(this / density)
    fun TextUnit.toPx(): Float = value * density * fontScale
}
fun Density(density: Float, fontScale: Float = 1f): Density = object : Density {
    override val density = density
    override val fontScale = fontScale
}

/**
 * No checks on the bounds, unlike Compose, which requires non-negative minimums and each maximum
 * at least its minimum.
 */
class Constraints(val minWidth: Int = 0, val maxWidth: Int = Int.MAX_VALUE, val minHeight: Int = 0, val maxHeight: Int = Int.MAX_VALUE) {
    val hasBoundedWidth get() = maxWidth != Int.MAX_VALUE
    val hasBoundedHeight get() = maxHeight != Int.MAX_VALUE
    fun copy(minWidth: Int = this.minWidth, maxWidth: Int = this.maxWidth, minHeight: Int = this.minHeight, maxHeight: Int = this.maxHeight) =
        Constraints(minWidth, maxWidth, minHeight, maxHeight)
}
fun Constraints.constrainHeight(height: Int) = height.coerceIn(minHeight, maxHeight)
fun Constraints.constrainWidth(width: Int) = width.coerceIn(minWidth, maxWidth)
