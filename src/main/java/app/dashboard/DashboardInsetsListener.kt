/*
 * Sets a view's ConstraintLayout margins from the window insets, in one of two ways picked by the
 * case number. Both ways return the insets unchanged rather than consuming them.
 */
package app.dashboard

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment

class DashboardInsetsListener(val fragment: DashboardFragment, val case: Int): OnApplyWindowInsetsListener {
  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    return with(fragment) {
      when (case) {
        0 -> {
          // 519: inset type mask
          val systemInsets = insets.getInsets(519)
          view.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin = resources.displayMetrics.density.times(4).toInt()
            // goneBottomMargin applies only when the constrained target is GONE. For example, at
            // density 2.0 with a 48px bottom inset, bottomMargin is 8 and goneBottomMargin is 56.
            goneBottomMargin = systemInsets.bottom + bottomMargin
          }
          insets
        }
        else -> insets.getInsets(519).top.let {
          // The view sits 8dp above the top inset. At density 3.0 with a 96px top inset, topMargin
          // is 96 - 24 = 72.
          view.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = it - resources.displayMetrics.density.times(8).toInt() }
          insets
        }
      }
    }
  }
}
