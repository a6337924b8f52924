/*
 * Holds Compose snapshot state for a scroll offset that keeps a bounded region in view along one
 * axis. update sets the maximum offset, shifts the offset when the region's top-left corner moves,
 * then clamps the offset and records the pivot as the anchor.
 */
package app.tasks2

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.functions.OffsetSaveFunction
import app.geometry.Bounds
import app.saver.SaverAdapter
import app.scroll.ScrollAxis
import app.text.TextSpan

class OffsetState(scroll: ScrollAxis, initOffset: Float = 0f) {
    constructor() : this(ScrollAxis.Vertical)

    val offsetState = mutableFloatStateOf(initOffset)
    val maxOffset = mutableFloatStateOf(0f)
    val anchor = mutableIntStateOf(0)
    var bounds: Bounds = Bounds.Zero
    var sizeKey = TextSpan.Zero
    val orientation = mutableStateOf(scroll, androidx.compose.runtime.q1_2.f)

    /**
     * Reading this inside composition subscribes to offsetState.
     */
    val offset: Float get() = offsetState.floatValue

    /**
     * The offset range is 0 to bounding minus pivot. Worked example, vertical, offset 10, pivot
     * 100, bounds top 50 and bottom 130: the visible end is 110, and 130 > 110 gives delta 20, so
     * the offset becomes 30 before clamping.
     */
    fun update(scroll: ScrollAxis, bounds: Bounds, pivot: Int, bounding: Int) {
        val k = (bounding - pivot).toFloat()
        maxOffset.floatValue = k

        var i = bounds.left; val j = bounds.top
        // A change of size alone with the same corner does not shift the offset, and this.bounds
        // is updated only here.
        if (i != this.bounds.left || j != this.bounds.top) {

            if (scroll == ScrollAxis.Vertical) i = j
            val end = if (scroll == ScrollAxis.Vertical) bounds.bottom else bounds.right
            val current = offset
            val pivotF = pivot.toFloat()
            var s = current
            s += pivotF
            // If the region's start is above the view and the region is taller than pivot, its end
            // is aligned to the view's end. Otherwise its start is aligned.
            val delta = if (end > s || (i < current && end - i > pivotF)) end - s
            else if (i < current && end - i <= pivotF) i - current
            else 0f
            offsetState.floatValue = offset + delta
            this.bounds = bounds
        }
        offsetState.floatValue = offset.coerceIn(0f, k)
        anchor.intValue = pivot
    }

    companion object {
        @JvmField
        val Saver: androidx.preference.n_2

        init {
            val save = OffsetSaveFunction(5)
            val restore = RestoreFunction(6)
            Saver = androidx.preference.n_2(SaverAdapter(save, 1, 0.toByte()), false, restore, 19)
        }
    }
}
