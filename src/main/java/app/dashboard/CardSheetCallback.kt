/*
 * Keeps the dashboard card open: when the bottom sheet starts being dragged, the fragment's
 * cardBehavior is set back to expanded. Slide offsets are ignored.
 */
package app.dashboard

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment

class CardSheetCallback(private val fragment: DashboardFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(parent: View, slideOffset: Float) = Unit

    override fun onStateChanged(parent: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING)
            fragment.cardBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
