// Stand-in for Jetpack Compose UI unit's TextUnit helpers under a shortened name (app.ui.k_2), on packed TextUnits (unit
// type in the high 32 bits, the value's bits in the low 32): n checks that a size has a unit before arithmetic, P packs
// a value with a unit type.
package app.ui

object k_2 {
    @JvmStatic fun n(packed: Long) {
        require(packed and 0xff00000000L != 0L) { "Cannot perform operation for Unspecified type." }
    }
    @JvmStatic fun P(type: Long, value: Float): Long = type or (value.toRawBits().toLong() and 0xffffffffL)
}
