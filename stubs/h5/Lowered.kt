// Stand-in for Jetpack Compose UI's Dp companion under another build's shortened package (h5): sizes are plain floats in the lowered code.
package h5

class g_2
object h_2 { @JvmField val b = g_2() }

/** IntSize, packed: width in the high 32 bits, height in the low 32 bits (a). */
class r_2(@JvmField val a: Long) {
    companion object {
        /** Whether two packed sizes are equal. */
        @JvmStatic fun a(first: Long, second: Long): Boolean = first == second
    }
}

/** IntOffset, packed: x in the high 32 bits, y in the low 32 bits (a). */
class o_2(@JvmField val a: Long)
