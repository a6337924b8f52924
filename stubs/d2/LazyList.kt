// Stand-in for Jetpack Compose foundation's lazy list internals under a shortened package (d2): the measure policy's captured values (q_2), the item providers (k_2, m_2), the measured items and their provider (s_2, t_2, p_2), the measure result (r_2) and the list state the measure pass reads and updates.
package d2

import androidx.compose.foundation.lazy.layout.d1_2
import androidx.compose.foundation.lazy.layout.l_2
import androidx.compose.foundation.lazy.layout.t0_2
import androidx.compose.foundation.lazy.layout.v0_2
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.q3_2
import androidx.compose.runtime.s3_2
import androidx.compose.ui.unit.LayoutDirection

/**
 * The lazy column's measure policy with its captured values: the state (a), the content padding (b), the item
 * provider lambda (c), the vertical arrangement (d), the coroutine scope (e), the graphics context (f), the
 * sticky-items placement (g) and the horizontal alignment (h).
 */
class q_2(
    @JvmField val a: ListState,
    @JvmField val b: ContentPadding,
    @JvmField val c: Function0<Any?>,
    @JvmField val d: Arrangement?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
) : t0_2

/** PaddingValues in dp: start (a), top (b), end (c), bottom (d); c(direction) is the left padding, b(direction) the right. */
class ContentPadding(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    fun c(direction: LayoutDirection): Float = if (direction == LayoutDirection.Ltr) a else c
    fun b(direction: LayoutDirection): Float = if (direction == LayoutDirection.Ltr) c else a
}

/** Arrangement.Vertical: the spacing between items in dp (a), and where items of the given sizes go in totalSize (c). */
interface Arrangement {
    fun a(): Float

    fun c(totalSize: Int, density: Any?, sizes: IntArray, outPositions: IntArray)

    /** Items from the top, spacing apart (spacing in px, as the density gives it). */
    class Top(private val spacingDp: Float, private val spacingPx: Int) : Arrangement {
        override fun a(): Float = spacingDp

        override fun c(totalSize: Int, density: Any?, sizes: IntArray, outPositions: IntArray) {
            var position = 0
            for (i in sizes.indices) {
                outPositions[i] = position
                position += sizes[i] + spacingPx
            }
        }
    }
}

/** LazyListItemProvider: the item count (c), the key of an index (a) and the index of a key (b, -1 when absent). */
interface k_2 {
    fun c(): Int
    fun a(index: Int): Any
    fun b(key: Any): Int
}

/** LazyItemScope's size states: the max width (a) and max height (b) items may fill. */
class ItemScope {
    @JvmField val a: Any = mutableIntStateOf(Int.MAX_VALUE)
    @JvmField val b: Any = mutableIntStateOf(Int.MAX_VALUE)
}

/** LazyListItemProviderImpl: keys by index (keys), the item scope (c) and the key-to-index map (d). */
class m_2(private val keys: List<Any>) : k_2 {
    @JvmField val c: ItemScope = ItemScope()
    @JvmField val d: Map<Any, Int> = keys.withIndex().associate { it.value to it.index }

    override fun c(): Int = keys.size
    override fun a(index: Int): Any = keys[index]
    override fun b(key: Any): Int = d[key] ?: -1
}

/** LazyListItemInfo. */
interface j_2

/**
 * A measured item: index (a), whether the list is vertical (c), main-axis size (q), size with spacing (r),
 * cross-axis size (s), after-content padding (i). d(offset, width, height) positions it; p is its offset, u the
 * main-axis layout size, w the largest offset it may reach; t marks a sticky item, placed tells it was placed.
 */
class s_2(
    @JvmField val a: Int,
    @JvmField val key: Any?,
    @JvmField val c: Boolean,
    @JvmField val q: Int,
    @JvmField val r: Int,
    @JvmField val s: Int,
    @JvmField val i: Int,
) : j_2 {
    @JvmField var p: Int = 0
    @JvmField var u: Int = Int.MIN_VALUE
    @JvmField var w: Int = Int.MIN_VALUE
    @JvmField var t: Boolean = false
    @JvmField var placed: Boolean = false

    fun d(offset: Int, layoutWidth: Int, layoutHeight: Int) {
        p = offset
        u = if (c) layoutHeight else layoutWidth
        w = u + i
    }

    /** The packed offset (x high, y low) of the item's placeable; the item has one. */
    fun b(placeableIndex: Int): Long =
        if (c) p.toLong() and 0xffffffffL else p.toLong() shl 32

    /** Places the item in the scope. */
    fun o(scope: Any?, isLookingAhead: Boolean) {
        placed = true
    }
}

/** The measured item factory: the measure scope (c) and the child constraints (d); b measures one item. */
abstract class t_2(@JvmField val c: v0_2, @JvmField val d: Long) {
    abstract fun b(index: Int, constraints: Long): s_2
}

/**
 * LazyListMeasuredItemProvider: the plain-view stand-in composes items as views, so a measured item here has
 * the spacing (after each item) as its only size.
 */
class p_2(
    contentConstraints: Long,
    @JvmField val b: k_2,
    measureScope: v0_2,
    @JvmField val itemsCount: Int,
    @JvmField val spacing: Int,
    @JvmField val horizontalAlignment: Any?,
    @JvmField val beforeContentPadding: Int,
    @JvmField val afterContentPadding: Int,
    @JvmField val visualOffset: Long,
    @JvmField val state: ListState,
) : t_2(measureScope, h5.b_2.pack(0, h5.b_2.h(contentConstraints), 0, Int.MAX_VALUE)) {
    override fun b(index: Int, constraints: Long): s_2 {
        val size = 0
        val spacingAfter = if (index == itemsCount - 1) 0 else spacing
        return s_2(index, b.a(index), true, size, size + spacingAfter, 0, afterContentPadding)
    }
}

/**
 * LazyListMeasureResult in the order it is built: first item (a), its scroll offset (b), canScrollForward (c),
 * consumed scroll (d), the layout (e), scroll back (f), remeasure needed (g), coroutine scope (h), density (i),
 * child constraints (j), visible items (k), viewport start (l) and end (m), item count (n), reverse layout (o),
 * orientation (p), after-content padding (q), spacing (r), and the sticky-items placement's extra (s).
 */
class r_2(
    @JvmField val a: s_2?,
    @JvmField val b: Int,
    @JvmField val c: Boolean,
    @JvmField val d: Float,
    @JvmField val e: Any,
    @JvmField val f: Float,
    @JvmField val g: Boolean,
    @JvmField val h: Any?,
    @JvmField val i: v0_2,
    @JvmField val j: Long,
    @JvmField val k: List<j_2>,
    @JvmField val l: Int,
    @JvmField val m: Int,
    @JvmField val n: Int,
    @JvmField val o: Boolean,
    @JvmField val p: x1.w0_2,
    @JvmField val q: Int,
    @JvmField val r: Int,
    @JvmField val s: Any?,
)

/** LazyListScrollPosition: the first visible index (a, a state), its scroll offset (offset), the key there (d), the nearest range (e). */
class ScrollPosition(index: Int, offset: Int) {
    @JvmField val a: Any = mutableIntStateOf(index)
    @JvmField val offset: Any = mutableIntStateOf(offset)
    @JvmField var d: Any? = null
    @JvmField val e: NearestRange = NearestRange(30, 100)

    fun a(): Int = (a as q3_2).h()
    fun b(): Int = (offset as q3_2).h()
}

/** LazyLayoutNearestRangeState: window size (a), extra items (b), the range state (c), the index it was made for (d). */
class NearestRange(@JvmField val a: Int, @JvmField val b: Int) {
    @JvmField val c: Any = mutableStateOf<Any?>(0 until a + b)
    @JvmField var d: Int = -1
}

/** LazyLayoutItemAnimator: takes the positioned items each pass; the stand-in animates nothing. */
class ItemAnimator {
    /** The items of the last pass. */
    @JvmField var items: List<s_2> = emptyList()

    fun c(consumedScroll: Int, layoutWidth: Int, layoutHeight: Int, positionedItems: ArrayList<s_2>, keyIndexMap: Any?,
          itemProvider: p_2, isLookingAhead: Boolean, hasLookaheadOccurred: Boolean, firstItemScrollOffset: Int,
          mainAxisOffset: Int, coroutineScope: Any?, graphicsContext: Any?) {
        items = ArrayList(positionedItems)
    }

    /** The minimum size (packed) disappearing items need; none are kept animating here, so none. */
    fun a(): Long = 0L
}

/** The animated scroll between a lookahead pass and the next pass: b.b holds the value. */
class ScrollDeltaBetweenPasses {
    class Holder { @JvmField val b: Any = mutableStateOf<Any?>(0f) }
    @JvmField val b = Holder()
}

/**
 * LazyListState as the measure pass uses it: the cache window (a), whether a lookahead happened (b), the lookahead
 * result (c), the scroll position (e), the scroll still to consume (h), the item animator (n), the beyond-bounds
 * info (o), the pinned items (r), the remeasure trigger (s), the placement invalidator (v), the scroll between
 * passes (w). f takes each result.
 */
class ListState(firstVisibleItemIndex: Int = 0, firstVisibleItemScrollOffset: Int = 0) {
    @JvmField var a: Any? = null
    @JvmField var b: Boolean = false
    @JvmField var c: r_2? = null
    @JvmField val e = ScrollPosition(firstVisibleItemIndex, firstVisibleItemScrollOffset)
    @JvmField var h: Float = 0f
    @JvmField val n = ItemAnimator()
    @JvmField val o = l_2()
    @JvmField val r = d1_2()
    @JvmField val s: s3_2 = mutableStateOf<Any?>(Unit) as s3_2
    @JvmField val v: Any = mutableStateOf<Any?>(Unit)
    @JvmField val w = ScrollDeltaBetweenPasses()

    /** The last result of a pass that was not a lookahead. */
    @JvmField var layoutInfo: r_2? = null

    /** applyMeasureResult: a lookahead result is kept as such; otherwise the scroll position follows the result and its scroll is consumed. */
    fun f(result: r_2, isLookingAhead: Boolean, visibleItemsStayedTheSame: Boolean) {
        if (isLookingAhead) {
            c = result
            b = true
            return
        }
        layoutInfo = result
        (e.a as q3_2).i(result.a?.a ?: 0)
        (e.offset as q3_2).i(result.b)
        e.d = result.a?.key
        h -= result.d
    }
}
