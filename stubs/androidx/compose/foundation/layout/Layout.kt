// Stand-in for Jetpack Compose foundation layout (androidx.compose.foundation.layout): Column, Row and Box as nested view stacks; sizes and paddings do nothing.
package androidx.compose.foundation.layout

import androidx.compose.foundation.ComposeViews
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

interface Arrangement {
    interface Horizontal : Arrangement
    interface Vertical : Arrangement
    interface HorizontalOrVertical : Horizontal, Vertical
    companion object {
        private class A(val name: String) : HorizontalOrVertical { override fun toString() = name }
        val Start: Horizontal = A("Start"); val End: Horizontal = A("End")
        val Top: Vertical = A("Top"); val Bottom: Vertical = A("Bottom")
        val Center: HorizontalOrVertical = A("Center"); val SpaceBetween: HorizontalOrVertical = A("SpaceBetween")
        val SpaceEvenly: HorizontalOrVertical = A("SpaceEvenly"); val SpaceAround: HorizontalOrVertical = A("SpaceAround")
        /**
         * The gap is dropped: spacedBy returns a named value that puts no space between children,
         * while Compose's spacedBy separates children by the given space.
         */
        fun spacedBy(space: Dp): HorizontalOrVertical = A("spacedBy")
        fun spacedBy(space: Dp, alignment: Alignment.Horizontal): Horizontal = A("spacedBy")
        fun spacedBy(space: Dp, alignment: Alignment.Vertical): Vertical = A("spacedBy")
    }
}

interface ColumnScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = this
}
interface RowScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = this
    fun Modifier.alignByBaseline(): Modifier = this
}
interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = this
    fun Modifier.matchParentSize(): Modifier = this
}
object ColumnScopeInstance : ColumnScope
object RowScopeInstance : RowScope
object BoxScopeInstance : BoxScope
interface FlowRowScope : RowScope
interface BoxWithConstraintsScope : BoxScope {
    val maxWidth: Dp; val maxHeight: Dp; val minWidth: Dp; val minHeight: Dp
}

/**
 * verticalArrangement and horizontalAlignment are ignored, so children simply stack in a vertical
 * LinearLayout, whereas Compose's Column places them by those arguments.
 */
fun Column(modifier: Modifier = Modifier, verticalArrangement: Arrangement.Vertical = Arrangement.Top,
           horizontalAlignment: Alignment.Horizontal = Alignment.Start, content: ColumnScope.() -> Unit) {
    ComposeViews.stack(modifier) { ColumnScopeInstance.content() }
}
fun Row(modifier: Modifier = Modifier, horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
        verticalAlignment: Alignment.Vertical = Alignment.Top, content: RowScope.() -> Unit) {
    ComposeViews.stack(modifier, horizontal = true) { RowScopeInstance.content() }
}
/**
 * Children are stacked one below another in a vertical LinearLayout, unlike Compose's Box, which
 * draws them over each other by contentAlignment.
 */
fun Box(modifier: Modifier = Modifier, contentAlignment: Alignment = Alignment.TopStart, propagateMinConstraints: Boolean = false,
        content: BoxScope.() -> Unit = {}) {
    ComposeViews.stack(modifier) { BoxScopeInstance.content() }
}
fun Box(modifier: Modifier) = Box(modifier) {}
fun BoxWithConstraints(modifier: Modifier = Modifier, contentAlignment: Alignment = Alignment.TopStart, content: BoxWithConstraintsScope.() -> Unit) {
    ComposeViews.stack(modifier) {
        // maxWidth and maxHeight are the whole display in dp, and the minimums are zero, not the
        // constraints the parent passes as in Compose.
        val metrics = ComposeViews.context.resources.displayMetrics
        object : BoxWithConstraintsScope {
            override val maxWidth = Dp(metrics.widthPixels / metrics.density); override val maxHeight = Dp(metrics.heightPixels / metrics.density)
            override val minWidth = Dp(0f); override val minHeight = Dp(0f)
        }.content()
    }
}
/**
 * Children go into one horizontal row that never wraps, unlike Compose's FlowRow, which starts a
 * new line when the row is full.
 */
@ExperimentalLayoutApi
fun FlowRow(modifier: Modifier = Modifier, horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
            verticalArrangement: Arrangement.Vertical = Arrangement.Top, maxItemsInEachRow: Int = Int.MAX_VALUE, content: FlowRowScope.() -> Unit) {
    ComposeViews.stack(modifier, horizontal = true) { object : FlowRowScope {}.content() }
}
/**
 * No view is added, so a Spacer takes no room here, while Compose's Spacer occupies the size its
 * modifier gives.
 */
fun Spacer(modifier: Modifier) {}

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ExperimentalLayoutApi

class PaddingValues(val start: Dp = Dp(0f), val top: Dp = Dp(0f), val end: Dp = Dp(0f), val bottom: Dp = Dp(0f)) : b2.r1_2 {
    constructor(all: Dp) : this(all, all, all, all)
    constructor(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f), unit: Unit = Unit) : this(horizontal, vertical, horizontal, vertical)
    fun calculateTopPadding() = top
    fun calculateBottomPadding() = bottom
}

enum class IntrinsicSize { Min, Max }

/** Window insets; this stand-in reports none. */
class WindowInsets(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0) {
    companion object
}
@JvmInline
value class WindowInsetsSides(val value: Int) {
    operator fun plus(sides: WindowInsetsSides) = WindowInsetsSides(value or sides.value)
    companion object {
        val Start = WindowInsetsSides(9); val End = WindowInsetsSides(6); val Top = WindowInsetsSides(16); val Bottom = WindowInsetsSides(32)
        val Left = WindowInsetsSides(3); val Right = WindowInsetsSides(12); val Horizontal = WindowInsetsSides(15); val Vertical = WindowInsetsSides(48)
    }
}
/**
 * Every inset here is zero on all sides; Compose reports the real sizes of the system bars, cutout
 * and keyboard.
 */
val WindowInsets.Companion.statusBars get() = WindowInsets()
val WindowInsets.Companion.navigationBars get() = WindowInsets()
val WindowInsets.Companion.systemBars get() = WindowInsets()
val WindowInsets.Companion.displayCutout get() = WindowInsets()
val WindowInsets.Companion.ime get() = WindowInsets()
fun WindowInsets.asPaddingValues(): PaddingValues = PaddingValues()
fun WindowInsets.asPaddingValues(density: androidx.compose.ui.unit.Density): PaddingValues = asPaddingValues()
fun WindowInsets.only(sides: WindowInsetsSides): WindowInsets = this
fun WindowInsets.union(insets: WindowInsets): WindowInsets = this

/**
 * Padding, size and offset modifiers return the receiver unchanged and so have no effect; in
 * Compose they change how the element is measured and placed.
 */
fun Modifier.padding(all: Dp): Modifier = this
fun Modifier.padding(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)): Modifier = this
fun Modifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier = this
fun Modifier.padding(paddingValues: PaddingValues): Modifier = this
fun Modifier.absolutePadding(left: Dp = Dp(0f), top: Dp = Dp(0f), right: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier = this
fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = this
fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = this
fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = this
fun Modifier.width(width: Dp): Modifier = this
fun Modifier.width(intrinsicSize: IntrinsicSize): Modifier = this
fun Modifier.height(height: Dp): Modifier = this
fun Modifier.height(intrinsicSize: IntrinsicSize): Modifier = this
fun Modifier.size(size: Dp): Modifier = this
fun Modifier.size(width: Dp, height: Dp): Modifier = this
fun Modifier.sizeIn(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified, maxWidth: Dp = Dp.Unspecified, maxHeight: Dp = Dp.Unspecified): Modifier = this
fun Modifier.widthIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = this
fun Modifier.heightIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = this
fun Modifier.requiredHeight(height: Dp): Modifier = this
fun Modifier.requiredWidth(width: Dp): Modifier = this
fun Modifier.requiredSize(size: Dp): Modifier = this
fun Modifier.defaultMinSize(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified): Modifier = this
fun Modifier.wrapContentSize(align: Alignment = Alignment.Center, unbounded: Boolean = false): Modifier = this
fun Modifier.wrapContentWidth(align: Alignment.Horizontal = Alignment.CenterHorizontally, unbounded: Boolean = false): Modifier = this
fun Modifier.wrapContentHeight(align: Alignment.Vertical = Alignment.CenterVertically, unbounded: Boolean = false): Modifier = this
fun Modifier.aspectRatio(ratio: Float, matchHeightConstraintsFirst: Boolean = false): Modifier = this
fun Modifier.offset(x: Dp = Dp(0f), y: Dp = Dp(0f)): Modifier = this
fun Modifier.offset(offset: androidx.compose.ui.unit.Density.() -> androidx.compose.ui.unit.IntOffset): Modifier = this
fun Modifier.statusBarsPadding(): Modifier = this
fun Modifier.navigationBarsPadding(): Modifier = this
fun Modifier.systemBarsPadding(): Modifier = this
fun Modifier.imePadding(): Modifier = this
fun Modifier.safeDrawingPadding(): Modifier = this
fun Modifier.windowInsetsPadding(insets: WindowInsets): Modifier = this
