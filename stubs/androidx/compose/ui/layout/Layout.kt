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
    /** Lowered names: a the width, e the offset between apparent and real position (packed), d0 placeAt. */
    val a: Int get() = width
    @JvmField var e: Long = 0L
    open fun d0(position: Long, zIndex: Float, layerBlock: Any?) {}

    abstract class PlacementScope {
        fun Placeable.place(x: Int, y: Int, zIndex: Float = 0f) {}
        fun Placeable.placeRelative(x: Int, y: Int, zIndex: Float = 0f) {}
        /** Lowered names: c the parent's layout direction, d the parent's width (nothing is laid out here). */
        open fun c(): unit.Direction = unit.Direction.Ltr
        open fun d(): Int = 0

        /** Lowered place (f), placeRelative (i) and the motion frame-of-reference step (a): nothing is placed. */
        companion object {
            @JvmStatic fun f(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) {}
            @JvmStatic fun i(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) {}
            @JvmStatic fun a(scope: PlacementScope, placeable: Placeable) {}
        }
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
