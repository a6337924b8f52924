/*
 * Renders a label in one of four ways, chosen by `mode` and fixed at construction. Mode 0 builds a
 * box node inline on the composer and places the label inside a rounded surface; modes 1, 2 and
 * any other value hand the label to a separate view function.
 */
package app.delegates

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.u_2
import boxes.BoxLayouts
import com.moloco.sdk.internal.publisher.r0_2
import com.brilabex.garvivo.android.onboarding.invite.InviteViews
import com.brilabex.garvivo.android.ui.premium.secondary.SecondaryPremiumViews
import composables.ComposableLambdas
import labels.LabelViews
import nodes.NodeSetters
import shapes.RoundedShapes
import shared.ComposeHelpers
import ui.Alignments
import ui.ModifierRoot

/**
 * `extra` is accepted by the primary constructor but is not stored as a property.
 */
class ContentLambda(
    val label: String,
    extra: Int,
    val mode: Int
) : Function2<q_2, Int, Unit> {

    /**
     * The one-argument form fixes `mode` at 0, so such instances always take the inline box path.
     */
    constructor(label: String) : this(label, 0, 0)

    override fun invoke(p1: q_2, p2: Int) {
        when (mode) {
            0 -> {
                val composer = p1 as u_2
                // The two values passed are derived from the low bits of `p2`: bit 0 alone, and
                // whether the low two bits differ from 2 (for example, `p2` = 6 gives 0 and
                // false).
                if (composer.S(p2 and 1, (p2 and 3) != 2)) {
                    val fill: FillElement = c_2.c
                    val modifier = c_2.r(fill, Alignments.wrapAlignment, 2)
                    val measurePolicy = BoxLayouts.policyFor(Alignments.boxAlignment, false)
                    val compositeHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = com.facebook.appevents.g_2.A(composer, modifier)
                    val factory = NodeSetters.factory
                    if (composer.a == null) {
                        g0_2.k()
                    }
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    // The setters run in a fixed order after the node step: measure policy,
                    // locals, composite hash, then the materialized modifier.
                    g0_2.s(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    g0_2.s(composer, locals, NodeSetters.setLocals)
                    val setCompositeHash = NodeSetters.setCompositeHash
                    // The hash setter runs only when `S` holds or `N()` differs from the hash
                    // computed above.
                    if (composer.S || composer.N() != compositeHash) {
                        ComposeHelpers.applyCompositeHash(compositeHash, composer, compositeHash, setCompositeHash)
                    }
                    g0_2.s(composer, materialized, NodeSetters.setModifier)
                    val shape = RoundedShapes.of(20)
                    // The label itself is supplied as a remembered `LabelContent` lambda under a
                    // fixed key, with a 20-unit rounded shape.
                    r0_2.a(
                        c_2.q(c_2.p(b_2.i(ModifierRoot.EMPTY, 32), 240, 0.0f, 2)),
                        shape,
                        null,
                        null,
                        ComposableLambdas.remember(-1250796251, composer, LabelContent(label, 0)),
                        composer,
                        196614,
                        28
                    )
                    composer.r(true)
                } else {
                    composer.V()
                }
            }
            // Modes 1 and 2 and the fallback all pass the same `g0_2.w(0x1)` argument and differ
            // only in which view draws the label.
            1 -> SecondaryPremiumViews.title(label, p1, g0_2.w(0x1))
            2 -> LabelViews.text(label, p1, g0_2.w(0x1))
            else -> InviteViews.message(label, p1, g0_2.w(0x1))
        }
    }
}
