// Stand-in for Jetpack Compose UI graphics under another build's shortened package (o3): colours as packed longs (ARGB in the upper 32 bits).
package o3

object f1_2 {
    /** Color(argb) as its packed long. */
    @JvmStatic fun d(argb: Long): Long = (argb and 0xFFFFFFFFL) shl 32
}
