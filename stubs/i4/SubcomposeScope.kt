// Stand-in for Compose UI's SubcomposeMeasureScope under a shortened package (i4.v1_2): what a lazy layout's measure pass asks of its scope.
package i4

import androidx.compose.ui.unit.LayoutDirection

interface v1_2 {
    /** Whether this pass is a lookahead pass. */
    fun G(): Boolean

    /** Dp to whole pixels (roundToPx). */
    fun K(dp: Float): Int

    fun getLayoutDirection(): LayoutDirection

    /** layout(width, height, alignmentLines, placementBlock): the measure result. */
    fun X(width: Int, height: Int, alignmentLines: Map<Any, Int>, placementBlock: Function1<*, *>): Any
}
