/*
 * Measures the child at a single height: the b_2.h constraint value plus spacing converted through
 * layout.K. When b_2.c holds, that height is capped at b_2.g. The child is then laid out at that
 * height.
 */
package paywall

import androidx.compose.foundation.lazy.layout.n_2
import androidx.compose.ui.layout.q_2
import h5.b_2
import i4.p0_2

internal class OffsetLayoutFunction(
    val spacing: Float,
) : Function3<q_2, p0_2, b_2, Any> {
    override fun invoke(
        layout: q_2,
        measurable: p0_2,
        constraints: b_2
    ): Any {
        var height = b_2.h(constraints.a) + layout.K(spacing)
        if (b_2.c(constraints.a)) {
            height = height.coerceAtMost(b_2.g(constraints.a))
        }
        val placeable = measurable.F(
            b_2.a(constraints.a, 0, 0, height, height, 3)
        )
        return q_2.q0(layout, placeable.a, height, n_2(placeable, 7))
    }
}
