// Stand-in for Jetpack Compose UI graphics (androidx.compose.ui.graphics): colours as ARGB numbers, brushes, shapes and filters as plain values.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** An ARGB colour, kept as its 32-bit value in a Long (a plain class, so Java code can hold and make one). */
class Color(val value: Long) {
    override fun equals(other: Any?) = other is Color && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = "Color(0x" + java.lang.Long.toHexString(value) + ")"
    val alpha: Float get() = ((value shr 24) and 0xFF) / 255f
    val red: Float get() = ((value shr 16) and 0xFF) / 255f
    val green: Float get() = ((value shr 8) and 0xFF) / 255f
    val blue: Float get() = (value and 0xFF) / 255f
    /** The colour packed as the lowered code passes it (ARGB in the high 32 bits). */
    val a: Long get() = packed()
    fun copy(alpha: Float = this.alpha, red: Float = this.red, green: Float = this.green, blue: Float = this.blue) = Color(red, green, blue, alpha)
    companion object {
        val Black = Color(0xFF000000); val White = Color(0xFFFFFFFF); val Transparent = Color(0x00000000)
        val Red = Color(0xFFFF0000); val Green = Color(0xFF00FF00); val Blue = Color(0xFF0000FF)
        val Gray = Color(0xFF888888); val LightGray = Color(0xFFCCCCCC); val DarkGray = Color(0xFF444444)
        val Yellow = Color(0xFFFFFF00); val Cyan = Color(0xFF00FFFF); val Magenta = Color(0xFFFF00FF)
        // Unspecified has the same value as Transparent, so the two compare equal and isSpecified
        // is false for Transparent, whereas Compose keeps them distinct.
        val Unspecified = Color(0x00000000)
    }
}

fun Color(color: Int): Color = Color(color.toLong() and 0xFFFFFFFFL)
fun Color(red: Float, green: Float, blue: Float, alpha: Float = 1f): Color =
    Color(((alpha * 255 + .5f).toLong() shl 24) or ((red * 255 + .5f).toLong() shl 16) or ((green * 255 + .5f).toLong() shl 8) or (blue * 255 + .5f).toLong())
fun Color(red: Int, green: Int, blue: Int, alpha: Int = 0xFF): Color = Color(((alpha.toLong() and 0xFF) shl 24) or ((red.toLong() and 0xFF) shl 16) or ((green.toLong() and 0xFF) shl 8) or (blue.toLong() and 0xFF))
fun Color.toArgb(): Int = value.toInt()
/**
 * Weights the stored sRGB components directly, while Compose first converts them to linear light,
 * so a grey of 0.5 gives 0.5 here and about 0.21 there.
 */
fun Color.luminance(): Float = 0.2126f * red + 0.7152f * green + 0.0722f * blue
/**
 * Blends each sRGB component in a straight line, whereas Compose interpolates in the Oklab colour
 * space, so midpoints can differ.
 */
fun lerp(start: Color, stop: Color, fraction: Float): Color = Color(
    start.red + (stop.red - start.red) * fraction, start.green + (stop.green - start.green) * fraction,
    start.blue + (stop.blue - start.blue) * fraction, start.alpha + (stop.alpha - start.alpha) * fraction)
val Color.isSpecified: Boolean get() = this != Color.Unspecified

enum class TileMode { Clamp, Repeated, Mirror, Decal }

/** A gradient or solid paint; only its colours are kept. */
open class Brush(val colors: List<Color>) {
    companion object {
        fun linearGradient(colors: List<Color>, start: androidx.compose.ui.geometry.Offset = androidx.compose.ui.geometry.Offset.Zero,
                           end: androidx.compose.ui.geometry.Offset = androidx.compose.ui.geometry.Offset.Infinite, tileMode: TileMode = TileMode.Clamp) = Brush(colors)
        fun linearGradient(vararg colorStops: Pair<Float, Color>, start: androidx.compose.ui.geometry.Offset = androidx.compose.ui.geometry.Offset.Zero,
                           end: androidx.compose.ui.geometry.Offset = androidx.compose.ui.geometry.Offset.Infinite, tileMode: TileMode = TileMode.Clamp) = Brush(colorStops.map { it.second })
        fun verticalGradient(colors: List<Color>, startY: Float = 0f, endY: Float = Float.POSITIVE_INFINITY, tileMode: TileMode = TileMode.Clamp) = Brush(colors)
        fun verticalGradient(vararg colorStops: Pair<Float, Color>, startY: Float = 0f, endY: Float = Float.POSITIVE_INFINITY, tileMode: TileMode = TileMode.Clamp) = Brush(colorStops.map { it.second })
        fun horizontalGradient(colors: List<Color>, startX: Float = 0f, endX: Float = Float.POSITIVE_INFINITY, tileMode: TileMode = TileMode.Clamp) = Brush(colors)
        fun horizontalGradient(vararg colorStops: Pair<Float, Color>, startX: Float = 0f, endX: Float = Float.POSITIVE_INFINITY, tileMode: TileMode = TileMode.Clamp) = Brush(colorStops.map { it.second })
        fun radialGradient(colors: List<Color>) = Brush(colors)
    }
}
class SolidColor(val value: Color) : Brush(listOf(value))

interface Shape
val RectangleShape: Shape = object : Shape {}

class ColorFilter(val color: Color) {
    companion object { fun tint(color: Color, blendMode: BlendMode = BlendMode.SrcIn) = ColorFilter(color) }
}
enum class BlendMode { SrcIn, SrcOver, Multiply, Screen, Clear }
enum class StrokeCap { Butt, Round, Square }

class Path {
    fun moveTo(x: Float, y: Float) {}
    fun lineTo(x: Float, y: Float) {}
    fun quadraticBezierTo(x1: Float, y1: Float, x2: Float, y2: Float) {}
    fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {}
    fun close() {}
    fun reset() {}
}
/**
 * length is always 0 and getSegment always returns false, because Path here keeps none of its
 * points, unlike in Compose.
 */
class PathMeasure {
    val length: Float get() = 0f
    fun setPath(path: Path?, forceClosed: Boolean) {}
    fun getSegment(startDistance: Float, stopDistance: Float, destination: Path, startWithMoveTo: Boolean = true): Boolean = false
}

interface GraphicsLayerScope {
    var alpha: Float; var scaleX: Float; var scaleY: Float; var translationX: Float; var translationY: Float
    var rotationZ: Float; var clip: Boolean; var shape: Shape
}
fun Modifier.graphicsLayer(block: GraphicsLayerScope.() -> Unit): Modifier = this
fun Modifier.graphicsLayer(alpha: Float = 1f, scaleX: Float = 1f, scaleY: Float = 1f, translationX: Float = 0f, translationY: Float = 0f, rotationZ: Float = 0f): Modifier = this

class ImageBitmap(val bitmap: android.graphics.Bitmap)
fun android.graphics.Bitmap.asImageBitmap(): ImageBitmap = ImageBitmap(this)
