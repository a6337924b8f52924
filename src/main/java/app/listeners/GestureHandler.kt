/*
 * Routes gestures from a GestureDetector to one of three owners, picked by kind. Kind 0 pans the
 * crop image on scroll, kind 1 can end a drag with a remove on a fast horizontal fling, and kind 2
 * records where a double tap landed. Every other kind, and every gesture a kind does not handle,
 * falls back to the SimpleOnGestureListener default.
 */
package app.listeners

import android.view.GestureDetector
import android.view.MotionEvent
import com.brilabex.garvivo.android.ImageCropActivity
import dragsort.DragController
import gestures.TapTracker

class GestureHandler(val owner: Any?, val kind: Int) : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        when(kind) {
            0-> {
                val activity = owner as ImageCropActivity
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to move the image with the finger, and the result is then passed to
                // clampTranslation.
                activity.translation.offset(-distanceX, -distanceY)
                ImageCropActivity.clampTranslation(activity)
                return true
            }
            else -> return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        when(kind) {
            1 -> {
                val helper = owner as DragController
                val dslv = helper.listView
                if (helper.removeEnabled && helper.isRemoving) {
                    // The slack is a fifth of the list width, e.g. 200 px on a 1000 px list.
                    // Velocities are in pixels per second, so only flings faster than 500 px/s in
                    // either direction count.
                    val flingWidth = dslv.width / 5
                    if (velocityX > 500.0f) {
                        // A right fling stops the drag with removal unless the item already sits
                        // more than flingWidth to the left; a left fling mirrors this.
                        if (helper.positionX > -flingWidth) {
                            dslv.useRemoveVelocity = true
                            dslv.stopDrag(velocityX, true)
                        }
                    } else if (velocityX < -500.0f) {
                        if (helper.positionX < flingWidth) {
                            dslv.useRemoveVelocity = true
                            dslv.stopDrag(velocityX, true)
                        }
                    }
                    // The flag is cleared whether or not stopDrag ran, so a later fling acts only
                    // after isRemoving is set again.
                    helper.isRemoving = false
                }
            }
            else -> return super.onFling(e1, e2, velocityX, velocityY)
        }
        // Kind 1 never consumes the fling, even after stopping the drag.
        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when(kind) {
            2 -> {
                val helper = owner as TapTracker
                helper.tapX = e.x
                helper.tapY = e.y
                // Stores the double-tap position in the tracker, sets tapState to 1 and consumes
                // the event.
                helper.tapState = 1
                return true
            }
            else -> return super.onDoubleTap(e)
        }
    }
}
