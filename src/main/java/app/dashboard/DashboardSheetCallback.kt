/*
 * Bottom-sheet callback that does nothing on one callback and, when the new state is 1, calls L(3)
 * on the dashboard fragment's cardBehavior.
 */
package app.dashboard

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment

class DashboardSheetCallback(val dashboardFragment: DashboardFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun b(parent: View) {}
    override fun c(newState: Int, parent: View) {
        // State 1: the user started dragging the card.
        if (newState == 1) {
            val behavior = dashboardFragment.cardBehavior
            behavior.L(3)
        }
    }
}
