/*
 * Adds horizontal offsets to a RecyclerView's items so the first and last items can be scrolled to
 * the middle of the list, while every other item keeps only its own padding. An item that has not
 * been laid out yet is measured here first, so the offset can be worked out from its width.
 */
package app.dashboard

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

// Pads the first and last items so that they can be scrolled to the horizontal center of the list
class CenteredItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        parent.adapter?.itemCount
        // The last position is judged against the layout state's item count, which is the count of
        // the items being laid out.
        val newCount = state.itemCount
        val viewPosition = parent.getChildAdapterPosition(view)
        // A view with no adapter position keeps the offsets the superclass set.
        if (viewPosition == RecyclerView.NO_POSITION) return
        // A view that has not been laid out yet has a width of 0. It is measured against the
        // parent's width, minus the parent's padding, so that measuredWidth below is real.
        if (view.width == 0) {
            if (view.layoutParams == null)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
            // A WRAP_CONTENT width gives an AT_MOST spec of the parent's width minus its
            // horizontal padding, so the item can be no wider than the list.
            val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
            val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
            view.measure(childWidthSpec, childHeightSpec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        // For example, a parent 1080 wide and an item 200 wide give 540 - 100 = 440, so the centre
        // of the first item lands at 440 + 100 = 540.
        val offset = parent.measuredWidth / 2 - view.measuredWidth / 2
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (viewPosition == 0) {
            // In right-to-left layouts the first item sits at the right end, so the offset goes on
            // the right.
            if (rtl)
                outRect.set(view.paddingLeft, view.paddingTop, offset, view.paddingBottom)
            else
                outRect.set(offset, view.paddingTop, view.paddingRight, view.paddingBottom)
        } else if (newCount > 0 && viewPosition == newCount - 1) {
            // In right-to-left layouts the last item sits at the left end, so the offset goes on
            // the left.
            if (rtl)
                outRect.set(offset, view.paddingTop, view.paddingRight, view.paddingBottom)
            else
                outRect.set(view.paddingLeft, view.paddingTop, offset, view.paddingBottom)
        } else {
            // Middle items use their own padding as offsets, so items lying next to each other
            // keep that spacing.
            outRect.set(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        }
    }
}
