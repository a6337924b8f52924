// Stand-in for Jetpack Compose UI layout, lowered names: onSizeChanged keeps the modifier.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

object j_2 {
    @JvmStatic fun d(modifier: Any?, vararg args: Any?): Modifier = modifier as? Modifier ?: Modifier
}

/** Lowered Measurable; q0 is MeasureScope.layout(width, height, placement). */
interface q_2 {
    companion object {
        @JvmStatic fun q0(scope: Any?, width: Int, height: Int, placement: Any?): MeasureResult =
            object : MeasureResult { override val width = width; override val height = height }
    }
}

/** Lowered Placeable and its placement scope; placing does nothing in this stand-in. */
abstract class s_2 {
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
    abstract class a_2 {
        @JvmField var a: Boolean = false
        /** Dp (as a number) to whole pixels. */
        abstract fun K(value: Float): Int
        fun P(value: Float): Int = K(value)
        fun e(placeable: s_2, x: Int, y: Int, zIndex: Float) {}
        companion object {
            @JvmStatic fun f(scope: a_2, placeable: s_2, vararg args: Any?) {}
            @JvmStatic fun g(scope: a_2, placeable: s_2, vararg args: Any?) {}
            @JvmStatic fun h(scope: a_2, placeable: s_2, vararg args: Any?) {}
            @JvmStatic fun i(scope: a_2, placeable: s_2, vararg args: Any?) {}
            @JvmStatic fun j(scope: a_2, placeable: s_2, vararg args: Any?) {}
            @JvmStatic fun o(scope: a_2, placeable: s_2, vararg args: Any?) {}
        }
    }
}
