// Stand-in for Compose UI geometry's Size under a shortened package (q3): a size packs width (high 32 bits) and height (low) as float bits.
package q3

object i {
    @JvmStatic
    fun d(size: Long): Float = Float.fromBits((size ushr 32).toInt())

    @JvmStatic
    fun b(size: Long): Float = Float.fromBits(size.toInt())
}
