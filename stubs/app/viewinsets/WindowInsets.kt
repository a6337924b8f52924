// Stand-in for AndroidX Core's OnApplyWindowInsetsListener and WindowInsetsCompat (androidx.core:core) under renamed names; hands on to the platform's WindowInsets.
package app.viewinsets

import android.graphics.Insets
import android.view.View
import android.view.WindowInsets

class InsetsWrapper(@JvmField val impl: Impl) {
    class Impl(private val insets: WindowInsets) {
        /** The insets of the given WindowInsets.Type mask. */
        fun getInsets(typeMask: Int): Insets = insets.getInsets(typeMask)
    }
}

fun interface OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(v: View, insets: InsetsWrapper): InsetsWrapper
}
