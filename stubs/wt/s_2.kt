// Stand-in for a shortened-package helper (wt): d packs two floats into one Long (first in the high 32 bits).
package wt

object s_2 {
    @JvmStatic
    fun d(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
}
