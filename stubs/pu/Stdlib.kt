// Stand-in for kotlin-stdlib under another build's shortened names (pu): addSuppressed (g_2.a), a boxed value (e0_2), KotlinNothingValueException (j_2) and Lazy (w_2).
package pu

object g_2 {
    @JvmStatic fun a(cause: Throwable, suppressed: Throwable) = cause.addSuppressed(suppressed)
}

/** A boxed Int. */
data class e0_2(@JvmField val a: Int)

/** KotlinNothingValueException: thrown where a call that never returns did return. */
class j_2 : RuntimeException()

/** kotlin.Lazy. */
typealias w_2<T> = Lazy<T>
