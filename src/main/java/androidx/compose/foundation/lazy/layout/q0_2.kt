/*
 * Implements one two-argument callback class whose integer selector chooses among thirty branches,
 * each of which casts its two captured values and its two call arguments to the types it needs.
 * Branch 0 measures a vertical list of items against constraints, reads and updates a shared
 * scroll state, and returns the measure result it also hands to that state. Branch 1 sorts a slot
 * value by type and passes it to a tracker and a slot writer. Three branches handle ad click
 * positions, and four build rows, chips or a button with cached click lambdas; the rest cast and
 * forward to one call. The selector is a read-only field, so a given instance runs the same branch
 * on every call.
 */
package androidx.compose.foundation.lazy.layout

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Trace
import androidx.compose.runtime.c4_2
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.q3_2
import androidx.compose.runtime.s2_2
import androidx.compose.runtime.s3_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n2_2
import com.brilabex.garvivo.android.onboarding.OnboardingWebToAppCongratsFragment
import com.brilabex.garvivo.android.onboarding.permissions.CrossPlatformFragment
import com.brilabex.garvivo.android.onboarding.permissions.LocationHistoryFragment
import com.brilabex.garvivo.android.onboarding.permissions.LocationUpdateFragment
import com.brilabex.garvivo.android.onboarding.permissions.WeeklyLocationSummaryFragment
import com.brilabex.garvivo.android.ui.premium.congrats.CongratsFragment
import kotlin.math.abs
import kotlin.math.sign
import kotlin.reflect.KFunction
import v2.c5_2
import v2.d5_2
import v2.e3_2
import v2.t4_2

/**
 * Holds the branch selector a and two captured values b and c. invoke picks the branch by a and
 * casts b, c and its own arguments to the types that branch expects, so pairing a selector with
 * values of other types fails with a ClassCastException at the first cast. Any a outside 0 to 28
 * falls to the last branch.
 */
class q0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Secondary constructor taking the captured values first and the selector last; its third Int
     * argument is dropped and has no effect on the instance.
     */
    constructor(b: Any?, c: Any?, ignored: Int, a: Int) : this(a, b, c)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (a) {
            // Works in stages: it resolves paddings and constraints, fixes the first visible index
            // under a snapshot guard, and collects pinned and out-of-bounds indexes. It then fills
            // the viewport from the scroll offset, adds extra items, places everything and
            // positions sticky headers. Finally it hands the result to state.f and keeps
            // cache-window items around.
            0 -> {
                // Lazy list measurement
                val itemContentFactory = b as i0_2
                val measurePolicy = c as t0_2
                val subcomposeScope = p1 as i4.v1_2
                val constraints = p2 as h5.b_2
                val measureScope = v0_2(itemContentFactory, subcomposeScope)
                val containerConstraints = constraints.a
                val listPolicy = measurePolicy as d2.q_2
                val verticalArrangement = listPolicy.d
                val contentPadding = listPolicy.b
                val state = listPolicy.a
                state.s.getValue()
                val scope = measureScope.b
                val hasLookaheadOccurred = state.b || scope.G()
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.g_2.h(
                    containerConstraints, x1.w0_2.Vertical
                )
                val startPadding = scope.K(contentPadding.c(scope.getLayoutDirection()))
                val endPadding = scope.K(contentPadding.b(scope.getLayoutDirection()))
                val beforeContentPadding = scope.K(contentPadding.b)
                // totalVerticalPadding is the before padding plus the value taken from
                // contentPadding.d, so afterContentPadding comes back to that d value alone.
                // Example: before 8 and d-padding 24 give a total of 32 and an after padding of
                // 24.
                val totalVerticalPadding = scope.K(contentPadding.d) + beforeContentPadding
                val totalHorizontalPadding = endPadding + startPadding
                val afterContentPadding = totalVerticalPadding - beforeContentPadding
                // Item constraints come from the container constraints with both padding totals
                // passed negated. The next two lines write their two dimensions to the item scope
                // before any item is measured.
                val contentConstraints = h5.c_2.i(-totalHorizontalPadding, -totalVerticalPadding, containerConstraints)
                val itemProvider = listPolicy.c.invoke() as d2.k_2
                val listItemProvider = itemProvider as d2.m_2
                val itemScope = listItemProvider.c
                (itemScope.a as q3_2).i(h5.b_2.h(contentConstraints))
                (itemScope.b as q3_2).i(h5.b_2.g(contentConstraints))
                // Only a vertical arrangement is handled here; with a null one, d_2.b is called
                // and measuring ends with the thrown error.
                if (verticalArrangement == null) {
                    a2.d_2.b("null verticalArrangement when isVertical == true")
                    throw pu.j_2()
                }
                // spaceBetweenItems can be negative; the fill steps below widen the minimum offset
                // by it in that case.
                val spaceBetweenItems = scope.K(verticalArrangement.a())
                val itemsCount = listItemProvider.c()
                // mainAxisAvailableSize is the container dimension read by h5.b_2.g minus both
                // vertical paddings, for example 800 minus 32 gives 768.
                val mainAxisAvailableSize = h5.b_2.g(containerConstraints) - totalVerticalPadding
                // The long argument packs startPadding in the high 32 bits and
                // beforeContentPadding in the low 32 bits, so start 16 and before 8 give
                // 0x0000001000000008. Every later item measurement goes through this provider's b
                // method with childConstraints.
                val measuredItemProvider = d2.p_2(
                    contentConstraints, itemProvider, measureScope, itemsCount, spaceBetweenItems, listPolicy.h,
                    beforeContentPadding, afterContentPadding,
                    (beforeContentPadding.toLong() and 0xffffffffL) or (startPadding.toLong() shl 32),
                    listPolicy.a,
                )
                // The scroll position is read between these snapshot calls. The finally block
                // hands the three saved values to a_2.e, so the previous state is restored even
                // when m_2.e or a state read throws.
                val currentSnapshot = i3.h_2.a_2.a()
                val readObserver = currentSnapshot?.e()
                val previousSnapshot = i3.h_2.a_2.b(currentSnapshot)
                var firstVisibleItemIndex = 0
                var firstVisibleItemScrollOffset = 0
                try {
                    val scrollPosition = state.e
                    val previousIndex = scrollPosition.a()
                    // m_2.e derives the first visible index from itemProvider, the stored value
                    // scrollPosition.d and the previous index. Only when the result differs are
                    // the stored index and the nearest range rewritten.
                    firstVisibleItemIndex = m_2.e(itemProvider, scrollPosition.d, previousIndex)
                    if (previousIndex != firstVisibleItemIndex) {
                        (scrollPosition.a as q3_2).i(firstVisibleItemIndex)
                        val nearestRange = scrollPosition.e
                        if (firstVisibleItemIndex != nearestRange.d) {
                            nearestRange.d = firstVisibleItemIndex
                            val slidingWindowSize = nearestRange.a
                            val extraItemCount = nearestRange.b
                            // windowStart rounds firstVisibleItemIndex down to a multiple of
                            // slidingWindowSize. The range then widens it by extraItemCount on
                            // both sides and is clamped at 0 below. Example: index 57, window 30
                            // and extra 100 give windowStart 30 and the range 0 until 160. The
                            // range is rebuilt only when the index stored in nearestRange.d
                            // changes.
                            val windowStart = firstVisibleItemIndex / slidingWindowSize * slidingWindowSize
                            val range = Math.max(windowStart - extraItemCount, 0) until
                                windowStart + slidingWindowSize + extraItemCount
                            (nearestRange.c as s3_2).setValue(range)
                        }
                    }
                    // The offset is read inside the guard as well, after any index change above.
                    firstVisibleItemScrollOffset = scrollPosition.b()
                } finally {
                    i3.h_2.a_2.e(currentSnapshot, previousSnapshot, readObserver)
                }
                // When there are no intervals and no pinned items, the list stays empty and
                // nothing is allocated.
                val pinnedItems = state.r
                val beyondBoundsInfo = state.o
                val intervals = beyondBoundsInfo.a
                val beyondBoundsItems: List<Int>
                if (intervals.c == 0 && pinnedItems.a.isEmpty()) {
                    beyondBoundsItems = emptyList()
                } else {
                    val indexes = ArrayList<Int>()
                    val range: IntRange
                    // The range runs from the smallest interval start to the largest interval end,
                    // capped at the last item index. Example: intervals 3..5 and 8..10 with 9
                    // items give 3..8.
                    if (beyondBoundsInfo.a.c != 0) {
                        val startCount = intervals.c
                        if (startCount == 0) {
                            throw NoSuchElementException("MutableVector is empty.")
                        }
                        val startContent = intervals.a
                        var minIndex = (startContent[0] as l_2.a_2).a
                        for (i in 0 until startCount) {
                            val start = (startContent[i] as l_2.a_2).a
                            if (start < minIndex) {
                                minIndex = start
                            }
                        }
                        if (minIndex < 0) {
                            a2.d_2.a("negative minIndex")
                        }
                        val endCount = intervals.c
                        if (endCount == 0) {
                            throw NoSuchElementException("MutableVector is empty.")
                        }
                        val endContent = intervals.a
                        var maxIndex = (endContent[0] as l_2.a_2).b
                        for (i in 0 until endCount) {
                            val end = (endContent[i] as l_2.a_2).b
                            if (end > maxIndex) {
                                maxIndex = end
                            }
                        }
                        range = IntRange(minIndex, Math.min(maxIndex, listItemProvider.c() - 1))
                    } else {
                        range = IntRange.EMPTY
                    }
                    for (i in 0 until pinnedItems.a.size) {
                        val pinnedItem = pinnedItems.get(i) as LazyLayoutPinnableItem
                        val index = m_2.e(itemProvider, pinnedItem.a, pinnedItem.c)
                        // A pinned item is kept only if its derived index lies outside the range
                        // and within 0 until the item count. Example: range 3..8, 9 items, pinned
                        // indexes 1, 5 and 12 keep only 1.
                        if ((index > range.last || range.first > index) && index >= 0 && index < listItemProvider.c()) {
                            indexes.add(index)
                        }
                    }
                    // IntRange.EMPTY has first greater than last, so this loop adds nothing when
                    // there are no intervals.
                    for (i in range.first..range.last) {
                        indexes.add(i)
                    }
                    beyondBoundsItems = indexes
                }
                // When this is not a lookahead pass but a lookahead has happened, the scroll
                // amount comes from the float held under state.w; otherwise it is state.h.
                val scrollToBeConsumed = if (!scope.G() && hasLookaheadOccurred) {
                    ((state.w.b.b as s3_2).getValue() as Number).toFloat()
                } else {
                    state.h
                }
                val itemAnimator = state.n
                val isLookingAhead = scope.G()
                val lookaheadResult = state.c
                val coroutineScope = listPolicy.e
                val placementScopeInvalidator = state.v
                val graphicsContext = listPolicy.f
                val stickyItemsPlacement = listPolicy.g
                if (beforeContentPadding < 0) {
                    a2.d_2.a("invalid beforeContentPadding")
                }
                if (afterContentPadding < 0) {
                    a2.d_2.a("invalid afterContentPadding")
                }
                val animationItemProvider = measuredItemProvider.b
                val itemFactory: d2.t_2
                val measureResult: d2.r_2
                // With items present the viewport is filled item by item; with none, the last else
                // branch builds an empty result.
                if (itemsCount > 0) {
                    var currentFirstItemIndex = firstVisibleItemIndex
                    var currentFirstItemScrollOffset = firstVisibleItemScrollOffset
                    // A stored first index past the end is pulled back. For example, index 12 with
                    // only 10 items becomes 9 with offset 0.
                    if (currentFirstItemIndex >= itemsCount) {
                        currentFirstItemIndex = itemsCount - 1
                        currentFirstItemScrollOffset = 0
                    }
                    // scrollDelta is the rounded request, and subtracting it moves the first
                    // item's offset. At index 0 the offset cannot go below zero: offset 10 with
                    // delta 25 gives -15, so the delta is cut to 10 and the offset set to 0.
                    var scrollDelta = Math.round(scrollToBeConsumed)
                    var scrollOffset = currentFirstItemScrollOffset - scrollDelta
                    if (currentFirstItemIndex == 0 && scrollOffset < 0) {
                        scrollDelta += scrollOffset
                        scrollOffset = 0
                    }
                    val visibleItems = ArrayDeque<d2.s_2>()
                    val minOffset = -beforeContentPadding
                    // minOffset is the negated before padding, and a negative spacing lowers the
                    // limit further. For example, before 8 and spacing -4 give -12.
                    val minOffsetWithSpacing = minOffset + (if (spaceBetweenItems < 0) spaceBetweenItems else 0)
                    var offset = scrollOffset + minOffsetWithSpacing
                    var maxCrossAxis = 0
                    val childConstraints = measuredItemProvider.d
                    // Measures items before the first visible one until the offset is not negative
                    while (offset < 0 && currentFirstItemIndex > 0) {
                        // Each earlier item is prepended and its size r added to offset. For
                        // example, offset -30 with a previous item of size 50 ends at 20.
                        currentFirstItemIndex--
                        val item = measuredItemProvider.b(currentFirstItemIndex, childConstraints)
                        visibleItems.add(0, item)
                        maxCrossAxis = Math.max(maxCrossAxis, item.s)
                        offset += item.r
                    }
                    // Reaching index 0 with the offset still below the limit means the list cannot
                    // scroll that far back. The shortfall comes off scrollDelta so it is not
                    // reported as consumed: offset -20 against a limit of -8 reduces the delta by
                    // 12 and sets the offset to -8.
                    if (offset < minOffsetWithSpacing) {
                        scrollDelta -= minOffsetWithSpacing - offset
                        offset = minOffsetWithSpacing
                    }
                    // firstItemScrollOffset is the distance from the minimum offset.
                    // currentMainAxisOffset starts at its negation, so it tracks the end edge of
                    // the last item as items are added.
                    var firstItemScrollOffset = offset - minOffsetWithSpacing
                    val maxOffset = mainAxisAvailableSize + afterContentPadding
                    // maxMainAxis is the fill limit: the available size plus the after padding,
                    // raised to 0 if negative.
                    val maxMainAxis = if (maxOffset < 0) 0 else maxOffset
                    var currentMainAxisOffset = -firstItemScrollOffset
                    var index = currentFirstItemIndex
                    var position = 0
                    var remeasureNeeded = false
                    // Walks the prepended items and removes any that would start at or beyond the
                    // fill limit, which a large backward scroll can produce. Each removal sets
                    // remeasureNeeded.
                    while (position < visibleItems.size) {
                        if (currentMainAxisOffset >= maxMainAxis) {
                            visibleItems.removeAt(position)
                            remeasureNeeded = true
                            continue
                        }
                        index++
                        currentMainAxisOffset += visibleItems[position].r
                        position++
                    }
                    // Measures forward while the filled extent is below the limit, is still 0 or
                    // less, or nothing is in the list yet. So when items exist, at least one is
                    // measured.
                    while (index < itemsCount &&
                        (currentMainAxisOffset < maxMainAxis || currentMainAxisOffset <= 0 || visibleItems.isEmpty())
                    ) {
                        val item = measuredItemProvider.b(index, childConstraints)
                        val size = item.r
                        currentMainAxisOffset += size
                        // An item ending at or before the minimum offset is out of view, so the
                        // first index moves past it and its size comes off firstItemScrollOffset.
                        // The last item is exempt, so the list is never left empty.
                        if (currentMainAxisOffset <= minOffsetWithSpacing && index != itemsCount - 1) {
                            currentFirstItemIndex = index + 1
                            firstItemScrollOffset -= size
                            remeasureNeeded = true
                        } else {
                            maxCrossAxis = Math.max(maxCrossAxis, item.s)
                            visibleItems.addLast(item)
                        }
                        index++
                    }
                    val consumedDelta: Int
                    // If the items end before the available space, the whole list shifts back. For
                    // example, reaching 700 of 1000 shifts it by 300. Earlier items are then
                    // measured and prepended until the before padding is covered or index 0 is
                    // reached.
                    if (currentMainAxisOffset < mainAxisAvailableSize) {
                        val toScrollBack = mainAxisAvailableSize - currentMainAxisOffset
                        currentMainAxisOffset += toScrollBack
                        firstItemScrollOffset -= toScrollBack
                        while (firstItemScrollOffset < beforeContentPadding && currentFirstItemIndex > 0) {
                            currentFirstItemIndex--
                            val item = measuredItemProvider.b(currentFirstItemIndex, childConstraints)
                            visibleItems.add(0, item)
                            maxCrossAxis = Math.max(maxCrossAxis, item.s)
                            firstItemScrollOffset += item.r
                        }
                        // The scroll back adds to the consumed delta. If index 0 was reached with
                        // a negative first offset, that excess is taken off again and the offset
                        // clamped to 0.
                        var delta = scrollDelta + toScrollBack
                        if (firstItemScrollOffset < 0) {
                            delta += firstItemScrollOffset
                            currentMainAxisOffset += firstItemScrollOffset
                            firstItemScrollOffset = 0
                        }
                        consumedDelta = delta
                    } else {
                        consumedDelta = scrollDelta
                    }
                    // The rounded delta is reported only when it has the rounded request's sign
                    // and is not larger; otherwise the full request counts as consumed. Example:
                    // request 50.4 with delta 30 reports 30 and leaves 20.4 unconsumed, while
                    // delta 60 reports 50.4.
                    val consumedScroll = if (Math.round(scrollToBeConsumed).sign == consumedDelta.sign &&
                        abs(Math.round(scrollToBeConsumed)) >= abs(consumedDelta)
                    ) {
                        consumedDelta.toFloat()
                    } else {
                        scrollToBeConsumed
                    }
                    val unconsumedScroll = scrollToBeConsumed - consumedScroll
                    // Non-zero only in a lookahead pass, when the scroll back raised the delta
                    // above scrollDelta and nothing is left unconsumed.
                    val scrollBackAmount = if (isLookingAhead && consumedDelta > scrollDelta && unconsumedScroll <= 0.0f) {
                        consumedDelta - scrollDelta + unconsumedScroll
                    } else {
                        0.0f
                    }
                    if (firstItemScrollOffset < 0) {
                        a2.d_2.a("negative currentFirstItemScrollOffset")
                    }
                    // visibleItemsScrollOffset keeps the negated offset for placing items, while
                    // firstItemScrollOffset may still be reduced below for the reported first
                    // item.
                    var visibleItemsScrollOffset = -firstItemScrollOffset
                    var firstItem = visibleItems.first()
                    // With a before padding or negative spacing, the first measured items can lie
                    // wholly inside the offset; those are skipped for reporting, and the last item
                    // never is. Example: offset 120 and sizes 50, 50, 80 report the third item
                    // with offset 20.
                    if (beforeContentPadding > 0 || spaceBetweenItems < 0) {
                        val count = visibleItems.size
                        var i = 0
                        while (i < count) {
                            val size = visibleItems[i].r
                            if (firstItemScrollOffset == 0 || size > firstItemScrollOffset || i == visibleItems.lastIndex) {
                                break
                            }
                            firstItemScrollOffset -= size
                            i++
                            firstItem = visibleItems[i]
                        }
                    }
                    val start = Math.max(0, currentFirstItemIndex)
                    var extraItemsBefore: MutableList<d2.s_2>? = null
                    for (i in currentFirstItemIndex - 1 downTo start) {
                        if (extraItemsBefore == null) {
                            extraItemsBefore = ArrayList()
                        }
                        extraItemsBefore.add(measuredItemProvider.b(i, childConstraints))
                    }
                    // The out-of-bounds list is walked backward, so its range indexes arrive in
                    // descending order. The placing step stacks itemsBefore upward in list order,
                    // so the first entry sits directly above the first visible item.
                    for (i in beyondBoundsItems.size - 1 downTo 0) {
                        val itemIndex = beyondBoundsItems[i]
                        if (itemIndex < start) {
                            if (extraItemsBefore == null) {
                                extraItemsBefore = ArrayList()
                            }
                            extraItemsBefore.add(measuredItemProvider.b(itemIndex, childConstraints))
                        }
                    }
                    // The extra lists stay null until an item is added; emptyList avoids
                    // allocating when none were.
                    val itemsBefore: List<d2.s_2> = extraItemsBefore ?: emptyList()
                    for (i in 0 until itemsBefore.size) {
                        maxCrossAxis = Math.max(maxCrossAxis, itemsBefore[i].s)
                    }
                    val lastItemIndex = itemsCount - 1
                    var end = Math.min(visibleItems.last().a, lastItemIndex)
                    var extraItemsAfter: MutableList<d2.s_2>? = null
                    for (i in visibleItems.last().a + 1..end) {
                        if (extraItemsAfter == null) {
                            extraItemsAfter = ArrayList()
                        }
                        extraItemsAfter.add(measuredItemProvider.b(i, childConstraints))
                    }
                    // In a lookahead pass with a non-empty previous lookahead result, items that
                    // result held beyond end are measured as well.
                    if (isLookingAhead && lookaheadResult != null && !lookaheadResult.k.isEmpty()) {
                        val lookaheadItems = lookaheadResult.k
                        var firstBeyondEnd: d2.j_2? = null
                        var i = lookaheadItems.size - 1
                        // Searches from the back for the item whose index is past end while the
                        // one before it is at or below end. Example: lookahead indexes 4..9 and
                        // end 6 give the item with index 7.
                        while (-1 < i) {
                            if ((lookaheadItems[i] as d2.s_2).a > end &&
                                (i == 0 || (lookaheadItems[i - 1] as d2.s_2).a <= end)
                            ) {
                                firstBeyondEnd = lookaheadItems[i] as d2.j_2
                                break
                            }
                            i--
                        }
                        val lastLookaheadItem = lookaheadItems.last() as d2.s_2
                        if (firstBeyondEnd != null) {
                            val lastIndexToAdd = Math.min(lastLookaheadItem.a, lastItemIndex)
                            for (itemIndex in (firstBeyondEnd as d2.s_2).a..lastIndexToAdd) {
                                // Indexes already in extraItemsAfter are skipped, so this step
                                // measures none of them twice.
                                if (extraItemsAfter?.firstOrNull { it.a == itemIndex } == null) {
                                    if (extraItemsAfter == null) {
                                        extraItemsAfter = ArrayList()
                                    }
                                    extraItemsAfter.add(measuredItemProvider.b(itemIndex, childConstraints))
                                }
                            }
                        }
                        // remainingSpace is m minus the last lookahead item's p and q, minus the
                        // consumed scroll. While it is positive, items after that item are added
                        // until their sizes reach it. Example: m 1000, p 800, q 150 and scroll 20
                        // leave 30, which one item of size 40 covers.
                        val remainingSpace = lookaheadResult.m - lastLookaheadItem.p - lastLookaheadItem.q - consumedScroll
                        if (remainingSpace > 0.0f) {
                            var itemIndex = lastLookaheadItem.a + 1
                            var extraSize = 0
                            while (itemIndex < itemsCount && extraSize < remainingSpace) {
                                // Indexes up to end reuse the size of a visible item; later ones
                                // reuse an entry of extraItemsAfter or are measured and appended.
                                val existing = if (itemIndex <= end) {
                                    visibleItems.firstOrNull { it.a == itemIndex }
                                } else {
                                    extraItemsAfter?.firstOrNull { it.a == itemIndex }
                                }
                                val size: Int
                                if (existing != null) {
                                    itemIndex++
                                    size = existing.r
                                } else {
                                    if (extraItemsAfter == null) {
                                        extraItemsAfter = ArrayList()
                                    }
                                    extraItemsAfter.add(measuredItemProvider.b(itemIndex, childConstraints))
                                    itemIndex++
                                    size = extraItemsAfter.last().r
                                }
                                extraSize += size
                            }
                        }
                    }
                    // end moves up to the last extra index, so the pass below adds only
                    // out-of-bounds indexes past everything measured so far.
                    if (extraItemsAfter != null && extraItemsAfter.last().a > end) {
                        end = extraItemsAfter.last().a
                    }
                    for (i in 0 until beyondBoundsItems.size) {
                        val itemIndex = beyondBoundsItems[i]
                        if (itemIndex > end) {
                            if (extraItemsAfter == null) {
                                extraItemsAfter = ArrayList()
                            }
                            extraItemsAfter.add(measuredItemProvider.b(itemIndex, childConstraints))
                        }
                    }
                    val itemsAfter: List<d2.s_2> = extraItemsAfter ?: emptyList()
                    for (i in 0 until itemsAfter.size) {
                        maxCrossAxis = Math.max(maxCrossAxis, itemsAfter[i].s)
                    }
                    // Decides below whether the viewport's first and last indexes come from all
                    // placed items or only the visible ones.
                    val noExtraItems = firstItem == visibleItems.first() && itemsBefore.isEmpty() && itemsAfter.isEmpty()
                    // Width comes from the widest item and height from the filled extent, each
                    // passed through h5.c_2 with contentConstraints.
                    var layoutWidth = h5.c_2.g(maxCrossAxis, contentConstraints)
                    var layoutHeight = h5.c_2.f(currentMainAxisOffset, contentConstraints)
                    // True when the items end before both the layout height and the available
                    // size, for example 300 of 768. The arrangement then chooses positions instead
                    // of stacking from the scroll offset.
                    val fitsViewport = currentMainAxisOffset < Math.min(layoutHeight, mainAxisAvailableSize)
                    if (fitsViewport && visibleItemsScrollOffset != 0) {
                        a2.d_2.c("non-zero itemsScrollOffset")
                    }
                    val positionedItems = ArrayList<d2.s_2>(itemsAfter.size + (itemsBefore.size + visibleItems.size))
                    if (fitsViewport) {
                        if (!itemsBefore.isEmpty() || !itemsAfter.isEmpty()) {
                            a2.d_2.a("no extra items")
                        }
                        val count = visibleItems.size
                        // The arrangement gets each visible item's q value and fills one position
                        // per item, in list order.
                        val sizes = IntArray(count)
                        for (i in 0 until count) {
                            sizes[i] = visibleItems[i].q
                        }
                        val positions = IntArray(count)
                        if (verticalArrangement == null) {
                            a2.d_2.b("null verticalArrangement when isVertical == true")
                            throw pu.j_2()
                        }
                        verticalArrangement.c(layoutHeight, measureScope, sizes, positions)
                        for (i in positions.indices) {
                            val item = visibleItems[i]
                            item.d(positions[i], layoutWidth, layoutHeight)
                            positionedItems.add(item)
                        }
                    } else {
                        // Otherwise, itemsBefore go upward from the scroll offset, and visible and
                        // after items go downward. Example: offset -20, a before item of size 60
                        // and visible sizes 100 and 100 put them at -80, -20 and 80, and an after
                        // item at 180.
                        var beforeOffset = visibleItemsScrollOffset
                        for (i in 0 until itemsBefore.size) {
                            val item = itemsBefore[i]
                            beforeOffset -= item.r
                            item.d(beforeOffset, layoutWidth, layoutHeight)
                            positionedItems.add(item)
                        }
                        for (i in 0 until visibleItems.size) {
                            val item = visibleItems[i]
                            item.d(visibleItemsScrollOffset, layoutWidth, layoutHeight)
                            positionedItems.add(item)
                            visibleItemsScrollOffset += item.r
                        }
                        for (i in 0 until itemsAfter.size) {
                            val item = itemsAfter[i]
                            item.d(visibleItemsScrollOffset, layoutWidth, layoutHeight)
                            positionedItems.add(item)
                            visibleItemsScrollOffset += item.r
                        }
                    }
                    // The animator gets the consumed scroll, the sizes, the placed items, the
                    // first offset and the filled extent. Outside a lookahead pass, its a() result
                    // can then enlarge the layout.
                    itemAnimator.c(
                        consumedScroll.toInt(), layoutWidth, layoutHeight, positionedItems,
                        (animationItemProvider as d2.m_2).d, measuredItemProvider, isLookingAhead, hasLookaheadOccurred,
                        firstItemScrollOffset, currentMainAxisOffset, coroutineScope, graphicsContext,
                    )
                    itemFactory = measuredItemProvider
                    if (!isLookingAhead) {
                        val minSize = itemAnimator.a()
                        // minSize packs width in the high 32 bits and height in the low 32 bits,
                        // so 0x0000014000000200 means 320 by 512; zero changes nothing. When the
                        // height grows, every placed item gets u set to it and w set to its i plus
                        // that height.
                        if (!h5.r_2.a(minSize, 0L)) {
                            layoutWidth = h5.c_2.g(Math.max(layoutWidth, (minSize shr 32).toInt()), contentConstraints)
                            val newHeight = h5.c_2.f(
                                Math.max(layoutHeight, (minSize and 0xffffffffL).toInt()), contentConstraints
                            )
                            if (newHeight != layoutHeight) {
                                for (i in 0 until positionedItems.size) {
                                    val item = positionedItems[i]
                                    item.u = newHeight
                                    item.w = item.i + newHeight
                                }
                            }
                            layoutHeight = newHeight
                        }
                    }
                    // Both indexes fall back to 0 if the visible list is empty.
                    val firstVisibleIndex = visibleItems.firstOrNull()?.a ?: 0
                    val lastVisibleIndex = visibleItems.lastOrNull()?.a ?: 0
                    val headerIndexes = q1.n_2.a
                    // Items sticking to the start of the viewport
                    val stickingItems: List<d2.s_2>
                    // Sticky placement runs only with a placement object, at least one placed item
                    // and at least one header index in q1.n_2.a.
                    if (stickyItemsPlacement != null && !positionedItems.isEmpty() && headerIndexes.b != 0) {
                        val headerCount = headerIndexes.b
                        val stickyHeaders: q1.e0_2
                        // The scan stops at the first header after firstVisibleIndex, so it yields
                        // the last qualifying header only when the header indexes are ascending.
                        // Example: headers 0, 10 and 25 with first visible 12 give 10.
                        if (lastVisibleIndex - firstVisibleIndex >= 0 && headerCount != 0) {
                            val range = 0 until headerCount
                            var i = range.first
                            var stickyHeaderIndex = -1
                            if (i <= range.last) {
                                while (headerIndexes.a(i) <= firstVisibleIndex) {
                                    stickyHeaderIndex = headerIndexes.a(i)
                                    if (i == range.last) {
                                        break
                                    }
                                    i++
                                }
                            }
                            // A found header becomes a one-element e0_2; when none qualifies,
                            // q1.n_2.a itself is used.
                            if (stickyHeaderIndex == -1) {
                                stickyHeaders = q1.n_2.a
                            } else {
                                stickyHeaders = q1.e0_2(1)
                                stickyHeaders.d(stickyHeaderIndex)
                            }
                        } else {
                            stickyHeaders = headerIndexes
                        }
                        val positionedStickyItems = ArrayList<d2.s_2>()
                        stickingItems = positionedStickyItems
                        // Collects, in placement order, the placed items whose index matches any
                        // header index.
                        val visibleHeaders = ArrayList<d2.s_2>(positionedItems.size)
                        for (i in 0 until positionedItems.size) {
                            val item = positionedItems[i]
                            val headerContent = headerIndexes.a
                            val count = headerIndexes.b
                            for (h in 0 until count) {
                                if (headerContent[h] == item.a) {
                                    visibleHeaders.add(item)
                                    break
                                }
                            }
                        }
                        val headersToPlace = stickyHeaders.a
                        val headersToPlaceCount = stickyHeaders.b
                        for (h in 0 until headersToPlaceCount) {
                            val headerIndex = headersToPlace[h]
                            // A header already placed is taken out of positionedItems so it
                            // appears only among the sticking items. One that was not placed is
                            // measured afresh and has no offset, which Int.MIN_VALUE marks.
                            val found = positionedItems.indexOfFirst { it.a == headerIndex }
                            val header = (if (found == -1) {
                                itemFactory.b(headerIndex, childConstraints)
                            } else {
                                positionedItems.removeAt(found)
                            }) as d2.s_2
                            val headerSize = header.r
                            val headerOffset = if (found == -1) {
                                Int.MIN_VALUE
                            } else {
                                // The offset is the low 32 bits of the packed position when c is
                                // true, and the high 32 bits otherwise; the next header is read
                                // the same way.
                                val headerPosition = header.b(0)
                                (if (header.c) headerPosition and 0xffffffffL else headerPosition shr 32).toInt()
                            }
                            var nextHeader: d2.s_2? = null
                            for (i in 0 until visibleHeaders.size) {
                                val candidate = visibleHeaders[i]
                                if (candidate.a != headerIndex) {
                                    nextHeader = candidate
                                    break
                                }
                            }
                            val nextHeaderOffset = if (nextHeader != null) {
                                val nextPosition = nextHeader.b(0)
                                (if (nextHeader.c) nextPosition and 0xffffffffL else nextPosition shr 32).toInt()
                            } else {
                                Int.MIN_VALUE
                            }
                            // The header stays at or below minOffset and is pushed up by the next
                            // header so the two do not overlap. Example: minOffset -8, header at
                            // -40 with size 30 and next header at 15 give max -8, then min(-8,
                            // -15) = -15.
                            var stickyOffset = minOffset
                            if (headerOffset != Int.MIN_VALUE) {
                                stickyOffset = Math.max(minOffset, headerOffset)
                            }
                            if (nextHeaderOffset != Int.MIN_VALUE) {
                                stickyOffset = Math.min(stickyOffset, nextHeaderOffset - headerSize)
                            }
                            // Headers collected here reach the placement separately from
                            // positionedItems, as stickingItems.
                            header.t = true
                            header.d(stickyOffset, layoutWidth, layoutHeight)
                            positionedStickyItems.add(header)
                        }
                    } else {
                        stickingItems = emptyList()
                    }
                    // The viewport bounds use all placed items only when no extra item was added;
                    // otherwise only the visible ones.
                    val firstIndexInViewport: Int? = if (noExtraItems) {
                        positionedItems.firstOrNull()?.a
                    } else {
                        visibleItems.firstOrNull()?.a
                    }
                    val lastIndexInViewport: Int? = if (noExtraItems) {
                        positionedItems.lastOrNull()?.a
                    } else {
                        visibleItems.lastOrNull()?.a
                    }
                    // True while unmeasured items remain after the fill loop or the filled extent
                    // passes the available size.
                    val canScrollForward = index < itemsCount || currentMainAxisOffset > mainAxisAvailableSize
                    val placement = com.brilabex.garvivo.android.utils.e_2(
                        placementScopeInvalidator, positionedItems, stickingItems, isLookingAhead
                    )
                    // The reported size adds both padding totals back and is constrained by
                    // containerConstraints.
                    val layoutResult = scope.X(
                        h5.c_2.g(layoutWidth + totalHorizontalPadding, containerConstraints),
                        h5.c_2.f(layoutHeight + totalVerticalPadding, containerConstraints),
                        emptyMap(), placement,
                    )
                    val firstInViewport = firstIndexInViewport ?: 0
                    val lastInViewport = lastIndexInViewport ?: 0
                    val visibleItemsInfo: List<d2.s_2>
                    if (positionedItems.isEmpty()) {
                        visibleItemsInfo = emptyList()
                    } else {
                        // Starts from the sticky headers and adds placed items within the viewport
                        // bounds, then sorts by m_2.b. Extra items outside the bounds are left
                        // out.
                        val infos = stickingItems.toMutableList()
                        for (i in 0 until positionedItems.size) {
                            val item = positionedItems[i]
                            if (firstInViewport <= item.a && item.a <= lastInViewport) {
                                infos.add(item)
                            }
                        }
                        infos.sortWith(m_2.b)
                        visibleItemsInfo = infos
                    }
                    // The minimum offset is passed as minOffset, and the maximum as maxOffset
                    // without the clamp applied to maxMainAxis.
                    measureResult = d2.r_2(
                        firstItem, firstItemScrollOffset, canScrollForward, consumedScroll, layoutResult,
                        scrollBackAmount, remeasureNeeded, coroutineScope, measureScope, itemFactory.d,
                        visibleItemsInfo, minOffset, maxOffset, itemsCount, false, x1.w0_2.Vertical,
                        afterContentPadding, spaceBetweenItems, null,
                    )
                } else {
                    // Without items, the sizes come from contentConstraints, and the animator
                    // still runs with an empty list and may enlarge them outside lookahead. The
                    // result reports no first item, zero scroll and no visible items.
                    var layoutWidth = h5.b_2.j(contentConstraints)
                    var layoutHeight = h5.b_2.i(contentConstraints)
                    itemAnimator.c(
                        0, layoutWidth, layoutHeight, ArrayList<d2.s_2>(), (animationItemProvider as d2.m_2).d,
                        measuredItemProvider, isLookingAhead, hasLookaheadOccurred, 0, 0, coroutineScope,
                        graphicsContext,
                    )
                    itemFactory = measuredItemProvider
                    if (!isLookingAhead) {
                        val minSize = itemAnimator.a()
                        if (!h5.r_2.a(minSize, 0L)) {
                            layoutWidth = h5.c_2.g((minSize shr 32).toInt(), contentConstraints)
                            layoutHeight = h5.c_2.f((minSize and 0xffffffffL).toInt(), contentConstraints)
                        }
                    }
                    val placement =
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2(11)
                    val layoutResult = scope.X(
                        h5.c_2.g(layoutWidth + totalHorizontalPadding, containerConstraints),
                        h5.c_2.f(layoutHeight + totalVerticalPadding, containerConstraints),
                        emptyMap(), placement,
                    )
                    measureResult = d2.r_2(
                        null, 0, false, 0.0f, layoutResult, 0.0f, false, coroutineScope, measureScope,
                        itemFactory.d, emptyList(), -beforeContentPadding, mainAxisAvailableSize + afterContentPadding,
                        0, false, x1.w0_2.Vertical, afterContentPadding, spaceBetweenItems, null,
                    )
                }
                // The result reaches state.f before the cache-window step below reads its item
                // list k.
                state.f(measureResult, scope.G(), false)
                val cacheWindow = state.a as? g_2
                if (cacheWindow != null) {
                    val items = measureResult.k
                    // Keeps the items of the cache window outside of the visible range composed
                    Trace.beginSection("compose:lazy:cache_window:keepAroundItems")
                    try {
                        // g equal to Int.MAX_VALUE or h equal to Int.MIN_VALUE means no window is
                        // set. Example: g 5, items 8 to 12 and h 15 call a for 5, 6, 7 and 13, 14,
                        // 15.
                        if (!(cacheWindow.g == Int.MAX_VALUE || cacheWindow.h == Int.MIN_VALUE || items.isEmpty())) {
                            val firstIndex = (items.first() as d2.s_2).a
                            val lastIndex = (items.last() as d2.s_2).a
                            for (i in cacheWindow.g until firstIndex) {
                                (itemFactory.c as v0_2).a(i)
                            }
                            for (i in lastIndex + 1..cacheWindow.h) {
                                (itemFactory.c as v0_2).a(i)
                            }
                        }
                    } finally {
                        // endSection runs in finally, so each beginSection is closed even if a
                        // call throws.
                        Trace.endSection()
                    }
                }
                measureResult
            }
            // Handles one slot value by its type. Values not matching any of the three types are
            // ignored, and the branch returns Unit.
            1 -> {
                val tracker = b as g3.k_2
                val writer = c as SlotWriter
                val slotIndex = p1 as Int
                // l_2 values go only to tracker.f.b; the writer is not touched.
                if (p2 is androidx.compose.runtime.l_2) {
                    tracker.f.b(p2)
                } else if (p2 is RememberObserverHolder) {
                    // A holder whose a is an h3_2 is skipped entirely. Otherwise x_2.g runs with
                    // the writer before the tracker sees the value, and the same order holds for
                    // s2_2 before its d call.
                    if (p2.a !is h3_2) {
                        androidx.compose.runtime.x_2.g(writer, slotIndex, p2)
                        tracker.e(p2)
                    }
                } else if (p2 is s2_2) {
                    androidx.compose.runtime.x_2.g(writer, slotIndex, p2)
                    p2.d()
                }
                Unit
            }
            // Converts a dp value to pixels before forwarding. b must be non-null or the !! throws
            // a NullPointerException, while a null c counts as 0.
            2 -> {
                val value = b as Int?
                val dpValue = c as Int?
                val context = p1 as Context
                val flow = p2 as rv.m_2
                val intValue = value!!
                // The product is truncated by toInt, so 16 at density 2.75 gives 44.
                val pixels = ((dpValue ?: 0) * context.resources.displayMetrics.density).toInt()
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.k1_2(
                    context, flow, intValue, pixels
                )
            }
            3 -> {
                // Casts a renderer data object and a modifier and forwards them with the composer
                // and a literal 1; p2 is unused.
                val vastRendererData = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.j_2.b_2
                val modifier = c as k3.u_2
                val composer = p1 as androidx.compose.runtime.q_2
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.g0_2.b(
                    vastRendererData, modifier, composer, 1
                )
                Unit
            }
            // Handles a click at the position in p1, converted by b_2.b.
            4 -> {
                val companionAd = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.j_2
                val onClick = c as (() -> Unit)?
                val position = p1 as q3.e_2
                val clickPosition = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.b(position.a)
                val controller =
                    companionAd as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2
                // The position is stored on the controller before either path runs, so it is set
                // even when a supplied onClick replaces the call to f.
                controller.i = clickPosition
                if (onClick != null) {
                    onClick.invoke()
                } else {
                    controller.f(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.b(position.a))
                }
                Unit
            }
            // A supplied onClick replaces the default handling entirely. Without one, nothing
            // happens unless controller.a.b holds a click-through URL.
            5 -> {
                val onClick = b as (() -> Unit)?
                val adController = c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.f_2
                val position = p1 as q3.e_2
                if (onClick != null) {
                    onClick.invoke()
                } else {
                    val clickPosition =
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.b(position.a)
                    val controller =
                        adController as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.d_2
                    val clickThroughUrl = controller.a.b
                    if (clickThroughUrl != null) {
                        val clickTracker = controller.e
                        val trackingUrls = clickTracker.b
                        // Tracking URLs are sent through n2_2.b with the click position and then
                        // cleared, so a later click does not send them again.
                        if (trackingUrls != null) {
                            n2_2.b(
                                clickTracker.f, trackingUrls,
                                (clickTracker.e as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b0_2).b(),
                                clickTracker.a, clickPosition,
                            )
                            clickTracker.b = null
                        }
                        // The URL goes to controller.b.a, then c4.f_2.B starts c_2 with
                        // ClickThrough on controller.c.
                        controller.b.a(clickThroughUrl)
                        c4.f_2.B(
                            controller.c, null,
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c_2(
                                controller,
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2.ClickThrough,
                                null,
                            ),
                            3,
                        )
                    }
                }
                Unit
            }
            // Without a supplied onClick, the click goes to controller.j with true and the
            // converted position.
            6 -> {
                val onClick = b as (() -> Unit)?
                val linearAd = c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.m_2
                val position = p1 as q3.e_2
                if (onClick != null) {
                    onClick.invoke()
                } else {
                    val clickPosition =
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.b(position.a)
                    val controller =
                        linearAd as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2
                    controller.j(true, clickPosition)
                }
                Unit
            }
            // This branch and branches 3, 8, 9, 13 to 24 and 26 to 28, plus the final one, cast b
            // and c and take p1 as q_2. They ignore p2 and forward to one composable call, passing
            // a d0_2.w value or a literal last.
            7 -> {
                val fragment = b as OnboardingWebToAppCongratsFragment
                val onDone = c as () -> Unit
                val composer = p1 as androidx.compose.runtime.q_2
                fragment.Screen(onDone, composer, androidx.compose.runtime.d0_2.w(1))
                Unit
            }
            8 -> {
                val uiState = b as com.brilabex.garvivo.android.onboarding.invite.i.c_2
                val onEvent = c as (Any?) -> Unit
                val composer = p1 as androidx.compose.runtime.q_2
                com.brilabex.garvivo.android.onboarding.invite.InviteEntries.inviteContent(
                    uiState, onEvent, composer, androidx.compose.runtime.d0_2.w(1)
                )
                Unit
            }
            9 -> {
                val uiState = b as com.brilabex.garvivo.android.ui.deleteaccount.f_2.c_2
                val onEvent = c as (Any?) -> Unit
                val composer = p1 as androidx.compose.runtime.q_2
                com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountEntries.deleteAccountContent(
                    uiState, onEvent, composer, androidx.compose.runtime.d0_2.w(1)
                )
                Unit
            }
            // Builds a column with a note, a list of duration rows with radio buttons, and a
            // scrolling row of level chips. Clicks change the y1 states held in b and c.
            10 -> {
                val selectedDuration = b as androidx.compose.runtime.y1
                val minimumLevel: c4_2<*> = c as androidx.compose.runtime.y1
                val composer = p1 as androidx.compose.runtime.t_2
                val changed = p2 as Int
                // S receives the low bit of changed and whether its two low bits differ from 2.
                // When S returns false, everything is skipped and V is called instead.
                val shouldCompose = composer.S(changed and 1, (changed and 3) != 2)
                val applier = composer.a
                if (shouldCompose) {
                    val columnPolicy = b2.t_2.a(b2.j_2.c, k3.d_2.n, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val modifier = k3.r_2.a
                    val columnModifier = vp.h_2.K(composer, modifier)
                    val columnFactory = k4.k_2.b
                    // Without an applier, d0_2.k is called and a NullPointerException thrown
                    // before any node is started.
                    if (applier == null) {
                        androidx.compose.runtime.d0_2.k()
                        throw NullPointerException()
                    }
                    // The node sequence is g0, then k or q0 depending on S, then policy, locals,
                    // hash and modifier. It repeats unchanged for each row and for the level row,
                    // and the matching r(true) calls close them in reverse order.
                    composer.g0()
                    if (composer.S) {
                        composer.k(columnFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.d0_2.s(composer, columnPolicy, k4.k_2.g)
                    androidx.compose.runtime.d0_2.s(composer, columnLocals, k4.k_2.f)
                    val setColumnHash = k4.k_2.j
                    // The hash is written only on first creation or when the stored value differs
                    // from it.
                    if (composer.S || composer.N() != columnHash) {
                        ls.i.v(columnHash, composer, columnHash, setColumnHash)
                    }
                    androidx.compose.runtime.d0_2.s(composer, columnModifier, k4.k_2.d)
                    val typography = d5_2.a
                    t4_2.b(
                        "Logs are saved on this device only. Share them from the menu.", null, 0L, 0L, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, (composer.j(typography) as c5_2).l, composer, 6, 0,
                        131070,
                    )
                    b2.d_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, 12))
                    t4_2.b(
                        "Duration", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.j(typography) as c5_2).m, composer, 6, 0, 131070,
                    )
                    // This group is closed by r(false) after the loop, so every row opened inside
                    // it must also be closed inside it.
                    composer.c0(1845016203)
                    val empty = androidx.compose.runtime.p_2.a
                    // Each entry is a pair of a nullable Long duration and its label.
                    for (entry in `is`.c0_2.b as Iterable<*>) {
                        val pair = entry as Pair<*, *>
                        val millis = pair.first as Long?
                        val label = pair.second as String
                        val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        // Lambdas are cached in the composer: a stored value is reused unless the
                        // key changed or the slot still holds the p_2.a marker. The same pattern
                        // appears in every later cached click handler.
                        val durationChanged = composer.f(millis)
                        var onRowClick = composer.N()
                        if (durationChanged || onRowClick === empty) {
                            onRowClick = `is`.j_2(millis, selectedDuration, 0)
                            composer.n0(onRowClick)
                        }
                        val clickableModifier = androidx.compose.foundation.c_2.d(
                            rowModifier, false, null, null, onRowClick as () -> Unit, 15
                        )
                        val rowPolicy = b2.w1_2.a(b2.j_2.a, k3.d_2.l, composer, 48)
                        val rowHash = composer.T.hashCode()
                        val rowLocals = composer.l()
                        val materializedRowModifier = vp.h_2.K(composer, clickableModifier)
                        val rowFactory = k4.k_2.b
                        composer.g0()
                        if (composer.S) {
                            composer.k(rowFactory)
                        } else {
                            composer.q0()
                        }
                        androidx.compose.runtime.d0_2.s(composer, rowPolicy, k4.k_2.g)
                        androidx.compose.runtime.d0_2.s(composer, rowLocals, k4.k_2.f)
                        val setRowHash = k4.k_2.j
                        if (composer.S || composer.N() != rowHash) {
                            ls.i.v(rowHash, composer, rowHash, setRowHash)
                        }
                        androidx.compose.runtime.d0_2.s(composer, materializedRowModifier, k4.k_2.d)
                        // The comparison is on nullable Longs, so an entry with a null duration is
                        // selected when the state value is null.
                        val selected = selectedDuration.getValue() as Long? == millis
                        val radioChanged = composer.f(millis)
                        var onRadioClick = composer.N()
                        if (radioChanged || onRadioClick === empty) {
                            onRadioClick = `is`.j_2(millis, selectedDuration, 1)
                            composer.n0(onRadioClick)
                        }
                        // The radio button gets its own cached lambda, built with 1 instead of 0
                        // as the third argument to j_2.
                        e3_2.a(selected, onRadioClick as () -> Unit, null, false, null, composer, 0)
                        t4_2.b(
                            label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                            0, 262142,
                        )
                        // Closes the row node opened in this iteration.
                        composer.r(true)
                    }
                    composer.r(false)
                    b2.d_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, 8))
                    t4_2.b(
                        "Minimum level", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.j(d5_2.a) as c5_2).m, composer, 6, 0, 131070,
                    )
                    val scrollModifier = v1.l1_2.b(modifier, v1.l1_2.a(composer), false)
                    val spacing = b2.j_2.g(6)
                    val levelsPolicy = b2.w1_2.a(spacing, k3.d_2.k, composer, 6)
                    val levelsHash = composer.T.hashCode()
                    val levelsLocals = composer.l()
                    val levelsModifier = vp.h_2.K(composer, scrollModifier)
                    val levelsFactory = k4.k_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(levelsFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.d0_2.s(composer, levelsPolicy, k4.k_2.g)
                    androidx.compose.runtime.d0_2.s(composer, levelsLocals, k4.k_2.f)
                    val setLevelsHash = k4.k_2.j
                    if (composer.S || composer.N() != levelsHash) {
                        ls.i.v(levelsHash, composer, levelsHash, setLevelsHash)
                    }
                    androidx.compose.runtime.d0_2.s(composer, levelsModifier, k4.k_2.d)
                    composer.c0(-1391421593)
                    // All levels except ASSERT get a chip, in the order of gs.g_2.k.
                    val allLevels: Iterable<*> = gs.g_2.k
                    val levels = ArrayList<gs.g_2>()
                    for (level in allLevels) {
                        if (level as gs.g_2 != gs.g_2.ASSERT) {
                            levels.add(level)
                        }
                    }
                    for (level in levels) {
                        // Each chip is selected when the c state equals its level, and its lambda
                        // is cached against the level's ordinal.
                        val selected = minimumLevel.getValue() as gs.g_2 == level
                        val levelChanged = composer.d(level.ordinal)
                        var onLevelClick = composer.N()
                        if (levelChanged || onLevelClick === empty) {
                            onLevelClick = t1_2(26, level, minimumLevel)
                            composer.n0(onLevelClick)
                        }
                        v2.p0_2.b(
                            selected, onLevelClick as () -> Unit,
                            g3.e_2.e(-1080488810, composer, `is`.k_2(level, 0, 0.toByte())), null, false, null,
                            null, null, null, composer, 384,
                        )
                    }
                    // Closes, in order, the group opened by the second c0, the level row node and
                    // the column node.
                    composer.r(false)
                    composer.r(true)
                    composer.r(true)
                } else {
                    // Skip path: nothing is built.
                    composer.V()
                }
                Unit
            }
            // Builds filter chips: one that resets the filter, then one per entry of viewModel.d.
            // Each chip is selected against the value held in c.
            11 -> {
                val viewModel = b as `is`.g0_2
                val selectedFilter = c as c4_2<*>
                val composer = p1 as androidx.compose.runtime.t_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The reset chip is selected when the current filter equals gs.d_2.h.
                    val showsAll = (selectedFilter.getValue() as gs.d_2).equals(gs.d_2.h)
                    val viewModelChanged = composer.h(viewModel)
                    var resetFilter = composer.N()
                    val empty = androidx.compose.runtime.p_2.a
                    if (viewModelChanged || resetFilter === empty) {
                        // The function reference to resetFilter is cached and rebuilt only when
                        // viewModel changes or the slot is empty.
                        val reference = androidx.room.a0_2(
                            0, viewModel, `is`.g0_2::class.java, "resetFilter", "resetFilter()V", 0, 11
                        )
                        composer.n0(reference)
                        resetFilter = reference
                    }
                    val onReset = (resetFilter as KFunction<*>) as () -> Unit
                    v2.p0_2.b(showsAll, onReset, `is`.c_2.j, null, false, null, null, null, null, composer, 384)
                    for (entry in viewModel.d as List<*>) {
                        val filter = entry as gs.e_2
                        val selected = selectedFilter.getValue() as gs.d_2? == filter.b
                        // Using or instead of || makes composer.h run for both values on every
                        // pass, whatever the first returns.
                        val filterChanged = composer.h(viewModel) or composer.h(filter)
                        var onFilterClick = composer.N()
                        if (filterChanged || onFilterClick === empty) {
                            onFilterClick = t1_2(28, viewModel, filter)
                            composer.n0(onFilterClick)
                        }
                        v2.p0_2.b(
                            selected, onFilterClick as () -> Unit,
                            g3.e_2.e(1672128199, composer, androidx.compose.runtime.v_2(filter, 20)), null, false,
                            null, null, null, null, composer, 384,
                        )
                    }
                } else {
                    composer.V()
                }
                Unit
            }
            // Builds one button whose cached click lambda combines the callback in b with the
            // state in c.
            12 -> {
                val onConfirm = b as (Any?) -> Unit
                val dialogState = c as androidx.compose.runtime.y1
                val composer = p1 as androidx.compose.runtime.t_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The lambda is rebuilt only when onConfirm changed or the slot still holds
                    // the p_2.a marker.
                    val callbackChanged = composer.f(onConfirm)
                    var onClick = composer.N()
                    if (callbackChanged || onClick === androidx.compose.runtime.p_2.a) {
                        onClick = t1_2(27, onConfirm, dialogState)
                        composer.n0(onClick)
                    }
                    // The button content is c_2.t, and 805306368 is passed as the final argument.
                    gd.d_2.e(onClick as () -> Unit, null, false, null, null, null, `is`.c_2.t, composer, 805306368)
                } else {
                    composer.V()
                }
                Unit
            }
            13 -> {
                val text = b as String
                val onEvent = c as (Any?) -> Unit
                val composer = p1 as androidx.compose.runtime.q_2
                `is`.c0_2.k(text, onEvent, composer, androidx.compose.runtime.d0_2.w(1))
                Unit
            }
            14 -> {
                val viewModel = b as `is`.g0_2
                val onBack = c as () -> Unit
                val composer = p1 as androidx.compose.runtime.q_2
                `is`.c0_2.g(viewModel, onBack, composer, androidx.compose.runtime.d0_2.w(1))
                Unit
            }
            15 -> {
                val fragment = b as CrossPlatformFragment
                val onDone = c as () -> Unit
                val composer = p1 as androidx.compose.runtime.q_2
                fragment.CrossPlatformScreen(onDone, composer, androidx.compose.runtime.d0_2.w(1))
                Unit
            }
            16 -> {
                val fragment = b as LocationHistoryFragment
                val onDone = c as () -> Unit
                val composer = p1 as androidx.compose.runtime.q_2
                fragment.LocationHistoryScreen(onDone, composer, androidx.compose.runtime.d0_2.w(1))
                Unit
            }
            17 -> {
                val fragment = b as LocationUpdateFragment
                val onDone = c as () -> Unit
                val composer = p1 as androidx.compose.runtime.q_2
                fragment.renderContent(onDone, composer, androidx.compose.runtime.d0_2.w(1))
                Unit
            }
            18 -> {
                val fragment = b as LocationUpdateFragment
                val modifier = c as k3.u_2
                val composer = p1 as androidx.compose.runtime.q_2
                fragment.renderScheduleList(modifier, composer, androidx.compose.runtime.d0_2.w(1))
                Unit
            }
            19 -> {
                val fragment = b as WeeklyLocationSummaryFragment
                val onDone = c as () -> Unit
                val composer = p1 as androidx.compose.runtime.q_2
                fragment.i(onDone, composer, androidx.compose.runtime.d0_2.w(1))
                Unit
            }
            20 -> {
                val first = b as k2.g_2
                val second = c as k2.c_2
                val composer = p1 as androidx.compose.runtime.q_2
                m2.m_2.a(first, second, composer, androidx.compose.runtime.d0_2.w(1))
                Unit
            }
            21 -> {
                val painter = b as m2.s_2
                val drawable = c as Drawable
                val composer = p1 as androidx.compose.runtime.q_2
                painter.a(drawable, composer, androidx.compose.runtime.d0_2.w(49))
                Unit
            }
            22 -> {
                val modifier = b as k3.u_2
                val padding = c as b2.j1_2
                val composer = p1 as androidx.compose.runtime.q_2
                mr.h_2.d(modifier, padding, composer, androidx.compose.runtime.d0_2.w(7))
                Unit
            }
            23 -> {
                val modifier = b as k3.u_2
                val item = c as jp.a_2
                val composer = p1 as androidx.compose.runtime.q_2
                mr.h_2.k(modifier, item, composer, androidx.compose.runtime.d0_2.w(1))
                Unit
            }
            24 -> {
                val fragment = b as CongratsFragment
                val onDone = c as () -> Unit
                val composer = p1 as androidx.compose.runtime.q_2
                fragment.Screen(onDone, composer, androidx.compose.runtime.d0_2.w(1))
                Unit
            }
            // Calls f2_2.a with an empty input array and model only while the boolean state in c
            // is true.
            25 -> {
                val model = b as vm.h2_2
                val visible: c4_2<*> = c as androidx.compose.runtime.y1
                val composer = p1 as androidx.compose.runtime.t_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Both branches open a group with c0 and close it with r(false), so the
                    // sequence stays balanced whichever branch runs.
                    if (visible.getValue() as Boolean) {
                        composer.c0(392480938)
                        val inputs = arrayOfNulls<Any>(0)
                        val content = oq.a_2.b
                        vm.f2_2.a(inputs, model, content, composer, 0)
                        composer.r(false)
                    } else {
                        composer.c0(392567428)
                        composer.r(false)
                    }
                } else {
                    composer.V()
                }
                Unit
            }
            26 -> {
                val modifier = b as k3.u_2
                val offerState = c as com.brilabex.garvivo.android.ui.premium.inapp.offer.f_2.c_2
                val composer = p1 as androidx.compose.runtime.q_2
                com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferEntries.offerContent(
                    modifier, offerState, composer, androidx.compose.runtime.d0_2.w(7)
                )
                Unit
            }
            27 -> {
                val uiState = b as com.brilabex.garvivo.android.ui.premium.other.q_2.c_2.b_2
                val onEvent = c as (Any?) -> Unit
                val composer = p1 as androidx.compose.runtime.q_2
                com.brilabex.garvivo.android.ui.premium.other.PaywallEntries.paywallScreen(
                    uiState, onEvent, composer, androidx.compose.runtime.d0_2.w(1)
                )
                Unit
            }
            28 -> {
                val uiState = b as com.brilabex.garvivo.android.ui.premium.other.i0_2
                val onEvent = c as (Any?) -> Unit
                val composer = p1 as androidx.compose.runtime.q_2
                com.brilabex.garvivo.android.ui.premium.other.PaywallEntries.planSelector(
                    uiState, onEvent, composer, androidx.compose.runtime.d0_2.w(1)
                )
                Unit
            }
            else -> {
                // Default branch, taken for any selector outside 0 to 28: casts a modifier and
                // content and forwards them to td.a_2.b with d0_2.w(49).
                val modifier = b as k3.u_2
                val content = c as g3.d_2
                val composer = p1 as androidx.compose.runtime.q_2
                td.a_2.b(modifier, content, composer, androidx.compose.runtime.d0_2.w(49))
                Unit
            }
        }
    }
}
