// Stand-in for AndroidX Core's WindowInsetsCompat under shortened names (l6): a.g(typeMask) gives the insets of those types.
package l6

import android.view.View

/** Insets in pixels: a left, b top, c right, d bottom. */
class Insets2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)

class t1_2(@JvmField val a: Impl) {
    /** The per-type insets; [g] merges every type whose bit is set in the mask. */
    class Impl(@JvmField val byType: Map<Int, Insets2>) {
        fun g(typeMask: Int): Insets2 {
            var left = 0; var top = 0; var right = 0; var bottom = 0
            for ((type, insets) in byType) {
                if (type and typeMask == 0) continue
                left = maxOf(left, insets.a); top = maxOf(top, insets.b)
                right = maxOf(right, insets.c); bottom = maxOf(bottom, insets.d)
            }
            return Insets2(left, top, right, bottom)
        }
    }
}

/** OnApplyWindowInsetsListener: m(view, insets) returns the insets to hand on. */
fun interface z_2 {
    fun m(v: View, insets: t1_2): t1_2
}
