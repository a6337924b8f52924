// Stand-in for Jetpack Compose UI's LayoutCoordinates of another build under a shortened name (m2.f_2): x gives where another layout sits relative to this one.
package m2

open class f_2(@JvmField val a: Long) {
    /** The offset of other's origin from this layout's origin (packed floats). */
    fun x(other: f4.v_2): Long {
        val dx = java.lang.Float.intBitsToFloat((other.a ushr 32).toInt()) - java.lang.Float.intBitsToFloat((a ushr 32).toInt())
        val dy = java.lang.Float.intBitsToFloat(other.a.toInt()) - java.lang.Float.intBitsToFloat(a.toInt())
        return (java.lang.Float.floatToRawIntBits(dx).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(dy).toLong() and 0xFFFFFFFFL)
    }
}
