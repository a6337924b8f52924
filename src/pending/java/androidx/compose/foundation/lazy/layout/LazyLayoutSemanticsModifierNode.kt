/*
 * Supplies accessibility semantics for a lazy layout node: the scroll axis range, scroll actions
 * and the collection size. initScrollAxisRange builds the axis range and the optional scroll
 * action, and applySemantics writes them into the configuration together with actions it creates
 * on each call. reverseLayout and userScrollEnabled are read only in initScrollAxisRange, so it
 * must run again after either flag changes, before the next applySemantics.
 */
package androidx.compose.foundation.lazy.layout

import gestures.ScrollOrientation
import lazylist.ItemProvider
import lazylist.ListSemanticState
import modifier.BaseNode
import node.SemanticsProvider
import semantics.ActionLambda
import semantics.AxisRange
import semantics.CollectionSize
import semantics.LabeledAction
import semantics.SemanticsActionKeys
import semantics.SemanticsConfig
import semantics.SemanticsHelpers
import semantics.SemanticsProps

class LazyLayoutSemanticsModifierNode(
    @JvmField var itemsProvider: () -> ItemProvider,
    @JvmField var state: l1_2,
    @JvmField var orientation: ScrollOrientation,
    @JvmField var reverseLayout: Boolean,
    @JvmField var userScrollEnabled: Boolean
) : BaseNode(), SemanticsProvider {

    /** Range reported for the scroll axis, built by [initScrollAxisRange]. */
    lateinit var scrollAxisRange: AxisRange

    /**
     * Null when user scrolling is disabled, which leaves scrollToIndex out of the semantics.
     */
    @JvmField
    var scrollByAction: m1_2? = null

    /**
     * Created once at construction and reused on every applySemantics.
     */
    @JvmField
    val scrollAction = m1_2(this, 0)

    override val shouldAutoInvalidate: Boolean
        get() = false

    init {
        // Runs at construction so the lateinit scrollAxisRange is set before the first
        // applySemantics.
        initScrollAxisRange()
    }

    override fun applySemantics(configuration: SemanticsConfig) {
        SemanticsHelpers.markTraversalGroup(configuration)

        configuration.put(SemanticsProps.indexForKey, scrollAction)
        // Any orientation other than Vertical is reported as a horizontal range.
        if (orientation == ScrollOrientation.Vertical) {
            SemanticsProps.verticalScrollRange.assign(configuration, scrollAxisRange)
        } else {
            SemanticsProps.horizontalScrollRange.assign(configuration, scrollAxisRange)
        }
        scrollByAction?.let {
            configuration.put(SemanticsActionKeys.scrollToIndex, LabeledAction(null, it))
        }
        // Unlike scrollAction, a new n1_2 is built on every call.
        val viewportAction = n1_2(this, 2)
        configuration.put(
            SemanticsActionKeys.viewportLength,
            LabeledAction(null, ActionLambda(viewportAction, 2))
        )
        // state must be a ListSemanticState, or this cast throws ClassCastException.
        val listState = (state as ListSemanticState).listState
        // Uses the current layout's item count, with 1 as the second argument.
        val itemIndex = CollectionSize(listState.currentLayout().itemCount, 1)
        SemanticsProps.collectionInfo.assign(configuration, itemIndex)
    }

    /**
     * Rebuilds [scrollAxisRange] and [scrollByAction] from the current flags.
     *
     * [scrollByAction] is only set when [userScrollEnabled] is true, otherwise it is null.
     */
    fun initScrollAxisRange() {
        // The range carries reverseLayout, so call this again after changing either flag.
        scrollAxisRange = AxisRange(n1_2(this, 0), n1_2(this, 1), reverseLayout)
        scrollByAction = if (userScrollEnabled) m1_2(this, 1) else null
    }
}
