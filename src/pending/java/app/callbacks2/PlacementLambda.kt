/*
 * Holds three placement or tracking callbacks in one function object, chosen by mode. Mode 0
 * places each child of a column-style layout, and mode 1 records the smallest adjusted value seen
 * per tracked state while refusing self-reads. Any other mode positions a scrolling text node
 * after refreshing its cursor-driven scroll offset. The untyped fields are cast back to the types
 * each mode expects, so the constructor arguments must match the chosen mode.
 */
package app.callbacks2

import androidx.compose.ui.layout.s_2
import app.alignment.BiasAlign
import app.collection.ObjectIntTable
import app.gestures.ScrollOrientation
import app.runtime.IntHolder
import app.snapshot.TrackedState
import app.textfield.LayoutResultHolder
import app.textfield.ScrollCursor
import app.textfield.ScrollLayoutNode
import app.unit.ReadingDirection

class PlacementLambda(
    val placeables: Any?,
    val arrangement: Any?,
    val sizes: Any?,
    val offset: Int,
    val mode: Int,
) : (Any?) -> Any? {

    // Constructor for mode 0.
    constructor(
        placeables: Array<s_2>,
        arrangement: ColumnMeasurePolicy,
        offset: Int,
        sizes: IntArray,
    ) : this(placeables, arrangement, sizes, offset, 0)

    override fun invoke(input: Any?): Any? {
        val offset = offset
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val placeables = placeables as Array<s_2>
                val arrangement = arrangement as ColumnMeasurePolicy
                val sizes = sizes as IntArray
                val scope = input as s_2.a_2

                placeables.forEachIndexed { index, it ->
                    val childCrossAlignment = (it.a() as? LayoutChildData)?.crossAxisAlignment

                    // A child's own cross-axis alignment wins; otherwise the arrangement's
                    // alignment is used, which must be a BiasAlign.VerticalBias. Both receive
                    // offset minus the child's b value as the space to align within.
                    val childCrossPosition = if (childCrossAlignment != null) {
                        childCrossAlignment.align(
                            offset - it.b,
                            ReadingDirection.Ltr
                        )
                    } else {
                        (arrangement.alignment as BiasAlign.VerticalBias).align(0, offset - it.b)
                    }

                    s_2.a_2.f(
                        scope, it, sizes[index], childCrossPosition
                    )
                }
                return Unit
            }
            1 -> {
                val effectListener = placeables as androidx.compose.runtime.r0_2
                val localMap = arrangement as IntHolder
                val record = sizes as ObjectIntTable
                // Reading the listener that is being computed would make the result depend on
                // itself, so this fails fast.
                if (input === effectListener) {
                    throw IllegalStateException("A derived state calculation cannot read itself")
                }
                if (input is TrackedState) {
                    // Keeps the minimum per state. With value 10 and offset 4, resolved is 6: an
                    // earlier stored 9 becomes 6 and an earlier 3 stays 3. A state not yet stored
                    // also gets 6, because the missing target is Int.MAX_VALUE.
                    val resolved = localMap.value - offset
                    val existingJob = record.indexOf(input)
                    val target = if (existingJob >= 0) record.values[existingJob] else Int.MAX_VALUE
                    record.store(Math.min(resolved, target), input)
                }
                return Unit
            }
            else -> {
                val self = placeables as ScrollLayoutNode
                val measurable = arrangement as androidx.compose.ui.layout.q_2
                val fontMetrics = sizes as s_2
                val scope = input as s_2.a_2
                val childOffset = self.cursorOffset
                val offsetState = self.scrollerPosition
                val anchor = self.transformedText
                val anchorRect = self.textLayoutResultProvider.invoke() as LayoutResultHolder?
                val it = ScrollCursor.cursorRect(
                    scope, childOffset, anchor, anchorRect?.value,
                    measurable.layoutDirection == ReadingDirection.Rtl,
                    fontMetrics.a
                )
                // The scroll state is updated before placement so the offset read next reflects
                // the new cursor rectangle; an offset of 12.6 gives -13 as the third argument.
                offsetState.update(ScrollOrientation.Horizontal, it, offset, fontMetrics.a)
                s_2.a_2.h(
                    scope,
                    fontMetrics,
                    Math.round(-offsetState.offset),
                    0
                )
                return Unit
            }
        }
    }
}
