// Stand-in for AndroidX Core's OnApplyWindowInsetsListener and WindowInsetsCompat (renamed): impl.getInsets(typeMask) gives the insets of those types.
package insetscompat

import android.view.View
import graphicsinsets.EdgeInsets

fun interface InsetsListener {
    fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot
}

class InsetsSnapshot(@JvmField val impl: Impl) {
    /** Insets per type bit; getInsets merges every type whose bit is in the mask. */
    class Impl(@JvmField val byType: Map<Int, EdgeInsets>) {
        fun getInsets(typeMask: Int): EdgeInsets {
            var left = 0; var top = 0; var right = 0; var bottom = 0
            for ((type, insets) in byType) {
                if (type and typeMask == 0) continue
                left = maxOf(left, insets.left); top = maxOf(top, insets.top)
                right = maxOf(right, insets.right); bottom = maxOf(bottom, insets.bottom)
            }
            return EdgeInsets(left, top, right, bottom)
        }
    }
}
