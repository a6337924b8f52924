// Stand-in for Jetpack Compose UI layout (androidx.compose.ui.layout): measuring is accepted and does nothing; content scales are plain values.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

interface ContentScale {
    companion object {
        private class S(val name: String) : ContentScale { override fun toString() = name }
        val Crop: ContentScale = S("Crop"); val Fit: ContentScale = S("Fit"); val FillWidth: ContentScale = S("FillWidth")
        val FillHeight: ContentScale = S("FillHeight"); val FillBounds: ContentScale = S("FillBounds"); val Inside: ContentScale = S("Inside")
        val None: ContentScale = S("None")
    }
}

abstract class Placeable(val width: Int, val height: Int) {
    abstract class PlacementScope {
        fun Placeable.place(x: Int, y: Int, zIndex: Float = 0f) {}
        fun Placeable.placeRelative(x: Int, y: Int, zIndex: Float = 0f) {}
    }
}
interface Measurable { fun measure(constraints: Constraints): Placeable }
interface MeasureResult { val width: Int; val height: Int }
interface MeasureScope : androidx.compose.ui.unit.Density {
    fun layout(width: Int, height: Int, alignmentLines: Map<Any, Int> = emptyMap(), placementBlock: Placeable.PlacementScope.() -> Unit): MeasureResult =
        object : MeasureResult { override val width = width; override val height = height }
}
fun Modifier.layout(measure: MeasureScope.(Measurable, Constraints) -> MeasureResult): Modifier = this
fun Modifier.onSizeChanged(onSizeChanged: (IntSize) -> Unit): Modifier = this
fun Modifier.onGloballyPositioned(onGloballyPositioned: (LayoutCoordinates) -> Unit): Modifier = this
interface LayoutCoordinates { val size: IntSize }
