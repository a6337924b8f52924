/*
 * Sets a view's bottom padding from window insets plus a fixed extra amount, leaving left, top and
 * right as they are. Kind 3 uses only the bottom of the type-519 insets. Kind 2 and every other
 * kind use the larger of the type-519 and type-8 bottoms, so the view clears whichever is taller.
 */
package app.invites

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The padding value means extra bottom pixels for insets.
 */
class WindowInsetsPadder(val padding: Int, val kind: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            2 -> {
                val impl = insets
                val barInsets = impl.getInsets(519)
                val imeInsets = impl.getInsets(8)
                // Example: a bottom of 48 for type 519, 300 for type 8 and a padding of 16 give
                // 300 + 16 = 316.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, Math.max(barInsets.bottom, imeInsets.bottom) + padding)
            }
            3 -> {
                val barInsets = insets.getInsets(519)
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, barInsets.bottom + padding)
            }
            else -> {
                val impl = insets
                val barInsets = impl.getInsets(519)
                val imeInsets = impl.getInsets(8)
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, Math.max(barInsets.bottom, imeInsets.bottom) + padding)
            }
        }
        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
