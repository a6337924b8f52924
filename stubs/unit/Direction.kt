// Stand-in for Jetpack Compose UI unit types under a renamed package: LayoutDirection (Direction) and IntOffset's
// plus on offsets packed into a long (x in the upper 32 bits, y in the lower 32).
package unit

enum class Direction { Ltr, Rtl }

object PackedOffsets {
    /** The sum of two packed offsets, coordinate by coordinate. */
    @JvmStatic
    fun add(a: Long, b: Long): Long {
        val x = (a shr 32).toInt() + (b shr 32).toInt()
        val y = a.toInt() + b.toInt()
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }
}
