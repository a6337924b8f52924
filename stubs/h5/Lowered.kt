// Stand-in for Jetpack Compose UI's Dp companion under another build's shortened package (h5): sizes are plain floats in the lowered code.
package h5

class g_2
object h_2 { @JvmField val b = g_2() }
