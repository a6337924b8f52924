package units

/** Pixel sizes from dimensions. */
object PixelUtils {
    /** The nearest whole pixel. */
    @JvmStatic
    fun round(value: Float): Int = Math.round(value)
}
