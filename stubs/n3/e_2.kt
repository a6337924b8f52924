// Stand-in for Jetpack Compose UI geometry's Offset value class under a shortened name (n3.e_2): a packs the x float's
// bits (high 32) and the y float's bits (low 32); b compares two packed offsets, f subtracts, g adds.
package n3

class e_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is e_2 && other.a == a
    override fun hashCode() = a.hashCode()

    companion object {
        private fun x(packed: Long) = Float.fromBits((packed shr 32).toInt())
        private fun y(packed: Long) = Float.fromBits((packed and 0xffffffffL).toInt())
        private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        @JvmStatic fun b(first: Long, second: Long): Boolean = first == second
        @JvmStatic fun f(first: Long, second: Long): Long = pack(x(first) - x(second), y(first) - y(second))
        @JvmStatic fun g(first: Long, second: Long): Long = pack(x(first) + x(second), y(first) + y(second))
    }
}
