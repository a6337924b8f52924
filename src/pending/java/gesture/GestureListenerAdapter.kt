/*
 * Routes gesture callbacks to one of three targets chosen by mode. Double taps start a drag on a
 * touch tracker, flings may remove the dragged list row, and scrolls pan a crop image. Any mode a
 * callback does not handle falls back to the default listener.
 */
package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.brilabex.garvivo.android.ImageCropActivity
import com.brilabex.garvivo.android.views.draganddrop.DragSortListView
import dragsort.DragSortController

class GestureListenerAdapter(
    private val target: Any,
    private val mode: Int,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean = when (mode) {
        0 -> {
            target as TouchTracker
            target.tapX = e.x
            target.tapY = e.y
            // Marks the tracker active, which switches its scale factor to the damped formula.
            target.dragState = TouchTracker.STATE_DRAG_STARTED
            true
        }
        else -> super.onDoubleTap(e)
    }


    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean = when (mode) {
        1 -> {
            target as DragSortController
            val listView: DragSortListView = target.listView
            if (target.removeEnabled && target.removing) {
                val width: Int = listView.width
                val offsetX: Int = target.positionX
                // A fifth of the list width: for a 1000 px list, a rightward fling faster than 500
                // removes the row unless it sits at -200 or further left.
                val threshold = width / 5
                if (velocityX > 500.0f) {
                    if (offsetX > -threshold) {
                        listView.removeByFling = true
                        listView.finishDrag(velocityX, true)
                    }
                } else if (velocityX < -500.0f) {
                    if (offsetX < threshold) {
                        listView.removeByFling = true
                        listView.finishDrag(velocityX, true)
                    }
                }
                // Cleared whether or not a removal fired, so a fling acts only once per removal
                // gesture.
                target.removing = false
            }
            // Returns false so the fling is not reported as consumed.
            false
        }
        else -> super.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean = when (mode) {
        2 -> {
            val it = target as ImageCropActivity
            val rect = it.imageRect
            // Scroll distances are the previous position minus the current one, so negating them
            // moves the image with the finger.
            rect.offset(-distanceX, -distanceY)
            ImageCropActivity.applyImageRect(it)
            true
        }
        else -> super.onScroll(e1, e2, distanceX, distanceY)
    }
}
