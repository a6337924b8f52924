// Stand-in for Jetpack Compose UI unit's TextUnit under another build's shortened name (h5.v_2): c reads the value of a
// packed TextUnit (the float's bits in the low 32 bits).
package h5

object v_2 {
    @JvmStatic fun c(packed: Long): Float = Float.fromBits(packed.toInt())
}
