// Stand-in for Jetpack Compose foundation layout, lowered names: the size, padding and weight modifier helpers compiled code calls; they keep the modifier as it is.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class FillElement(val direction: Int, val fraction: Float) : Modifier.Element
class LayoutWeightElement(val weight: Float, val fill: Boolean) : Modifier.Element

/**
 * Each helper that calls this hands back the modifier it was given, or the empty Modifier when the
 * argument is not one, so no size, padding or weight is added.
 */
private fun keep(modifier: Any?): Modifier = modifier as? Modifier ?: Modifier

/** Lowered padding helpers. */
object a_2 {
    @JvmField val a: BoxScopeLowered = BoxScopeLowered
    @JvmStatic fun c(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun f(insets: Any?, vararg args: Any?): Modifier = Modifier
    @JvmStatic fun g(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun l(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun m(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun n(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun o(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun p(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun q(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
}

/** Lowered box-scope, offset and padding helpers. */
object b_2 {
    @JvmField val a: BoxScopeLowered = BoxScopeLowered
    @JvmStatic fun c(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun e(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun f(offset: Any?, vararg args: Any?): Modifier = Modifier
    @JvmStatic fun h(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun i(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun j(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun k(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun l(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun m(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
}
object BoxScopeLowered : BoxScope {
    fun a(modifier: Any?, alignment: Any?): Modifier = keep(modifier)
}

/** Lowered size helpers; c is also the shared fill-max-size element. */
object c_2 {
    @JvmField val c: FillElement = FillElement(3, 1f)
    @JvmStatic fun a(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun c(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun d(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun e(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun g(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun k(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun p(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun q(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
    @JvmStatic fun r(modifier: Any?, vararg args: Any?): Modifier = keep(modifier)
}

/**
 * Returns the alignment itself rather than a measure policy, as Compose's function of this name
 * does.
 */
fun maybeCachedBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): Any = alignment
