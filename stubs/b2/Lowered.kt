// Stand-in for Jetpack Compose foundation layout under another build's shortened package (b2): arrangements, measure policies, Spacer, weight; layout does nothing here.
package b2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

private fun keep(modifier: Any?): Modifier = modifier as? Modifier ?: Modifier

/** PaddingValues: the stand-in's PaddingValues is one. */
interface r1_2

/** PaddingValues of another build. */
interface j1_2

/** Arrangement's constants in the lowered order; g is spacedBy. */
object j_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.Vertical = Arrangement.Bottom
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmStatic fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))
    @JvmStatic fun g(space: Int): Arrangement.HorizontalOrVertical = g(space.toFloat())
}

/** Column and row measure policies: kept values only, the stand-in stacks children. */
class v_2(@JvmField val arrangement: Any?, @JvmField val alignment: Any?)
class x1_2(@JvmField val arrangement: Any?, @JvmField val alignment: Any?)
object t_2 { @JvmStatic fun a(arrangement: Any?, alignment: Any?, composer: Any?, flags: Int): v_2 = v_2(arrangement, alignment) }
object w1_2 { @JvmStatic fun a(arrangement: Any?, alignment: Any?, composer: Any?, flags: Int): x1_2 = x1_2(arrangement, alignment) }

/** Box: the measure policy (d) and an empty box (a). */
object o_2 {
    @JvmStatic fun d(alignment: Any?, propagateMinConstraints: Boolean): i4.q0_2 = BoxPolicy(alignment, propagateMinConstraints)
    @JvmStatic fun a(modifier: Any?, composer: Any?, flags: Int) = androidx.compose.foundation.layout.Box(keep(modifier))
}

/** Box measure policy: the kept alignment and min-constraints flag. */
class BoxPolicy(@JvmField val alignment: Any?, @JvmField val propagateMinConstraints: Boolean) : i4.q0_2

/** Spacer (a) and the window-inset padding helpers. */
object d_2 {
    @JvmStatic fun g(modifier: Any?): Modifier = keep(modifier)
    @JvmStatic fun a(composer: Any?, modifier: Any?) = androidx.compose.foundation.layout.Spacer(keep(modifier))
    @JvmStatic fun h(modifier: Any?): Modifier = keep(modifier)
    @JvmStatic fun i(modifier: Any?): Modifier = keep(modifier)
}

/** Column/row weight. */
object w_2 { @JvmStatic fun a(modifier: Any?, weight: Float): Modifier = keep(modifier) }

/** RowScope instance. */
object z1_2 { @JvmField val a: RowScope = object : RowScope {} }

/** Argument checks. */
object a_2 { @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message) }
