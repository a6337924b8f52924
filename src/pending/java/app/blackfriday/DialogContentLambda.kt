/*
 * Maps an id to one of eight ways of showing label in a composition, taking a composer and a
 * changed value. Ids 0, 1, 5, 6 and any other id hand the label to a text composable along with
 * d0_2.w of a constant. Ids 2 and 3 draw it through TextViews.Label with default arguments. Id 4
 * opens a box node, sets its measure policy, local map, key hash and modifier, and places a
 * rounded card inside whose content is ButtonLambda with id 1.
 */
package app.blackfriday

import androidx.compose.runtime.d0_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.t_2

import captions.CaptionTexts

import com.brilabex.garvivo.android.onboarding.invite.InviteTexts
import com.brilabex.garvivo.android.ui.premium.secondary.SecondaryPremiumTexts

import composables.ComposableLambdas

import dialogs.DialogCards

import keyhash.KeyHashUpdater

import layouts.BoxPolicies

import material.TextViews

import nodes.ModifierMaterializer

import shapes.RoundedShapes

import titles.TitleTexts

import uimodel.Alignments
import uimodel.EmptyModifier

import uinode.NodeSetters

/**
 * label is forwarded to whichever composable the id selects, and id is read only in invoke.
 */
class DialogContentLambda(
    @JvmField val label: String,
    @JvmField val id: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The middle Int is dropped, so both constructors give the same object for the same label and
     * id.
     */
    constructor(label: String, ignored: Int, id: Int) : this(label, id)

    override fun invoke(
        composer: Any?,
        changed: Any?,
    ): Any? {
        when (id) {
            // This branch and the last three cast composer to q_2 and never read changed, passing
            // d0_2.w(7) here and d0_2.w(1) in the others.
            0 -> DebugScreen.SectionHeader(label, composer as q_2, d0_2.w(7))
            1 -> InviteTexts.Message(label, composer as q_2, d0_2.w(1))
            2 -> {
                val flags = changed as Int
                val composerImpl = composer as t_2
                // The check uses bits 0x3 against 2, where ButtonLambda tests 0x11 against 16; for
                // example, flags 2 gives S(0, false).
                if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
                    TextViews.Label(
                        label,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composerImpl,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.V()
                }
            }
            3 -> {
                val flags = changed as Int
                val composerImpl = composer as t_2
                // The code is the same as in branch 2.
                if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
                    TextViews.Label(
                        label,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composerImpl,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composerImpl.V()
                }
            }
            4 -> {
                val flags = changed as Int
                val composerImpl = composer as t_2
                if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
                    // The box modifier starts from c_2.c and is passed to c_2.r with
                    // Alignments.center and 2, while the policy uses boxAlignment with false.
                    val fill = androidx.compose.foundation.layout.c_2.c
                    val boxModifier = androidx.compose.foundation.layout.c_2.r(fill, Alignments.center, 2)
                    val boxPolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false)
                    val keyHash = composerImpl.T.hashCode()
                    val locals = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, boxModifier)
                    val factory = NodeSetters.factory
                    // As in ButtonLambda, a null composerImpl.a ends the call with d0_2.k() and a
                    // NullPointerException before any node is emitted.
                    if (composerImpl.a == null) {
                        d0_2.k()
                        throw NullPointerException()
                    }
                    // Emits the box node that hosts the dialog card
                    composerImpl.g0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.q0()
                    }
                    // The measure policy, local map, key hash and modifier are written in that
                    // order before the card is emitted as the box's child.
                    d0_2.s(composerImpl, boxPolicy, NodeSetters.setMeasurePolicy)
                    d0_2.s(composerImpl, locals, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composerImpl.S || composerImpl.N() != keyHash) {
                        KeyHashUpdater.apply(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    d0_2.s(composerImpl, materialized, NodeSetters.setModifier)
                    // The card shape uses 20, and the card's modifier chains a_2.m(32), c_2.p(240,
                    // 0.0f, 2) and c_2.q on EmptyModifier.
                    val shape = RoundedShapes.of(20)
                    // The card content is ButtonLambda with id 1, the progress column, so the same
                    // label shows under the progress element; rememberLambda receives it with the
                    // fixed key -1250796251.
                    DialogCards.RoundedCard(
                        androidx.compose.foundation.layout.c_2.q(
                            androidx.compose.foundation.layout.c_2.p(
                                androidx.compose.foundation.layout.a_2.m(EmptyModifier, 32),
                                240,
                                0.0f,
                                2,
                            ),
                        ),
                        shape,
                        null,
                        null,
                        ComposableLambdas.rememberLambda(-1250796251, composerImpl, ButtonLambda(label, 1)),
                        composerImpl,
                        196614,
                        28,
                    )
                    // r(true) closes the box node after the card, which keeps the card inside it.
                    composerImpl.r(true)
                } else {
                    composerImpl.V()
                }
            }
            5 -> TitleTexts.Title(label, composer as q_2, d0_2.w(1))
            6 -> CaptionTexts.Caption(label, composer as q_2, d0_2.w(1))
            else -> SecondaryPremiumTexts.Message(label, composer as q_2, d0_2.w(1))
        }
        // Every branch returns Unit, whichever composable it called.
        return Unit
    }
}
