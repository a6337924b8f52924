/*
 * Holds pinch and drag state for a touch gesture and turns the current and base scale into a
 * factor. A gesture detector in mode 0 moves the tracker into the drag-started state on a double
 * tap, and while active the factor is damped.
 */
package gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Unless given, slop is twice the platform's scaled touch slop. It is also the base scale at or
 * below which the active factor stays 1.
 */
class TouchTracker @SuppressLint("ExecutorRegistration") @JvmOverloads constructor(
    context: Context, private val slop: Int = ViewConfiguration.get(context).scaledTouchSlop * 2,
    private val padding: Int = 0, private val listener: TouchTrackerListener,
) {

    private val detector = GestureDetector(context, GestureListenerAdapter(this, 0))

    var downCount = 0
    var activePointer = 0

    var currentScale = 0f
    var baseScale = 0f

    var lastTime = 0L
    var dragging = false
    var pendingScale = 0f

    val horizontalEnabled = true
    val verticalEnabled = true

    var tapX = 0f
    var tapY = 0f

    fun isActive() = dragState != STATE_IDLE

    var dragState = STATE_IDLE
    var reverse = false

    /**
     * Active example: current 150, base 100, not reversed gives t2 = 0.25 and a factor of 1.25;
     * reversed gives 0.75. When inactive, the factor is the plain ratio, or 1 when base is not
     * positive.
     */
    fun getScaleFactor() = when {
        isActive() -> {
            val t1 = reverse && currentScale < baseScale || !reverse && currentScale > baseScale
            val t2 = abs(1 - (currentScale / baseScale)) * 0.5f
            when {
                baseScale <= slop -> 1f
                t1 -> 1f + t2
                else -> 1f - t2
            }

        }

        else -> if (baseScale > 0) currentScale / baseScale else 1f
    }

    sealed class TouchEvent(timeMillis: Long, pointerId: Int, flags: Int) {

        class Down(timeMillis: Long, pointerId: Int, flags: Int) :
            TouchEvent(timeMillis, pointerId, flags)

        class Up(timeMillis: Long, pointerId: Int, flags: Int, distance: Float) :
            TouchEvent(timeMillis, pointerId, flags)

        class Distance(timeMillis: Long, pointerId: Int, flags: Int, val distance: Float) :
            TouchEvent(timeMillis, pointerId, flags)
    }

    companion object {
        private const val STATE_IDLE = 0
        const val STATE_DRAG_STARTED = 1
    }
}
