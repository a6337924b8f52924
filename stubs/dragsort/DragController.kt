// Stand-in for the drag-sort list library (renamed): a list view whose dragged item can be dropped or flung away, and its drag controller.
package dragsort

import android.content.Context
import android.widget.ListView

open class DragListView(context: Context) : ListView(context) {
    /** Whether the next removal animates with the fling's velocity. */
    @JvmField
    var useRemoveVelocity = false
    @JvmField
    var dragging = false
    @JvmField
    var lastRemoveVelocityX = 0f
    @JvmField
    var removedByDrag = false

    /** Ends the drag; with [remove] the dragged item is removed. */
    fun stopDrag(velocityX: Float, remove: Boolean): Boolean {
        if (!dragging && !remove) return false
        dragging = false
        lastRemoveVelocityX = if (useRemoveVelocity) velocityX else 0f
        removedByDrag = remove
        return true
    }
}

class DragController(@JvmField val listView: DragListView) {
    @JvmField
    var removeEnabled = false
    @JvmField
    var isRemoving = false
    /** The dragged item's horizontal offset. */
    @JvmField
    var positionX = 0
}
