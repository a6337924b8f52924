// Stand-in for kotlin-stdlib under another build's shortened names (pu): a boxed value (e0_2) and KotlinNothingValueException (j_2).
package pu

/** A boxed Int. */
data class e0_2(@JvmField val a: Int)

/** KotlinNothingValueException: thrown where a call that never returns did return. */
class j_2 : RuntimeException()
