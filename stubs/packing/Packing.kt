// Stand-in for Jetpack Compose UI's packInts (renamed): two ints in one Long, x in the high half.
package packing

object Packing {
    @JvmStatic
    fun pack(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
}
