// Stand-in for Jetpack Compose foundation layout under another build's shortened package (a2): arrangements, measure policies, Spacer, weight; layout does nothing here.
package a2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

private fun keep(modifier: Any?): Modifier = modifier as? Modifier ?: Modifier

/** Arrangement's constants in the lowered order; g is spacedBy. */
object k_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.Vertical = Arrangement.Bottom
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmStatic fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))
}

/** Column measure policy: kept values only, the stand-in stacks children. */
class v_2(@JvmField val arrangement: Any?, @JvmField val alignment: Any?)
object t_2 { @JvmStatic fun a(arrangement: Any?, alignment: Any?, composer: Any?, flags: Int): v_2 = v_2(arrangement, alignment) }

/** Box: the measure policy (d) and an empty box (a). */
object o_2 {
    @JvmStatic fun d(alignment: Any?, propagateMinConstraints: Boolean): Any = alignment ?: Any()
    @JvmStatic fun a(modifier: Any?, composer: Any?, flags: Int) = androidx.compose.foundation.layout.Box(keep(modifier))
}

/** Spacer (a) and the window-inset padding helpers. */
object e_2 {
    @JvmStatic fun a(composer: Any?, modifier: Any?) = androidx.compose.foundation.layout.Spacer(keep(modifier))
    @JvmStatic fun g(modifier: Any?): Modifier = keep(modifier)
    @JvmStatic fun i(modifier: Any?): Modifier = keep(modifier)
}

/** Column/row weight. */
object w_2 { @JvmStatic fun a(modifier: Any?, weight: Float): Modifier = keep(modifier) }

/** Argument checks. */
object d_2 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun b(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun c(message: String): Nothing = throw IllegalStateException(message)
}
