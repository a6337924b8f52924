// Stand-in for Jetpack Compose UI's LayoutCoordinates under a shortened name (f4.v_2): where a layout sits in the root (a, packed floats)
// and its size (g, packed ints: width high 32 bits, height low), as the stand-in's no-op layout gives them.
package f4

open class v_2 @JvmOverloads constructor(@JvmField val a: Long, private val size: Long = 0L) {
    fun g(): Long = size
}
