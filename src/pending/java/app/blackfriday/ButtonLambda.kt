/*
 * Picks one of three ways to draw label in a composition by id, taking a composer and a
 * changed-flags Int and never reading scope. Id 0 draws the label through TextViews.Label at a
 * font size built from 11. Id 1 opens a column node, sets its measure policy, local map, key hash
 * and modifier in that order, and then emits a progress element, a 12-unit spacer and the centred
 * label styled from the current TypeScale and Palette before closing the node. Any other id draws
 * the label with the TypeScale labelStyle. When the composer check fails, a branch calls V and
 * emits nothing.
 */
package app.blackfriday

import androidx.compose.runtime.d0_2
import androidx.compose.runtime.t_2

import app.ui.TextSizes

import functions.TriFunction

import keyhash.KeyHashUpdater

import layouts.Arrangements
import layouts.ColumnPolicies
import layouts.Spacers

import material.Palette
import material.PaletteLocals
import material.TextViews
import material.TypeScale
import material.TypeScaleLocals

import nodes.ModifierMaterializer

import textalign.TextAlignment

import uimodel.Alignments
import uimodel.EmptyModifier

import uinode.NodeSetters

/**
 * label is the text every branch draws; id selects the branch, and any value other than 0 or 1
 * falls to the last one.
 */
class ButtonLambda(
    @JvmField val label: String,
    @JvmField val id: Int,
) : TriFunction {
    /**
     * In every branch changed must be an Int and composer a t_2, or the casts throw
     * ClassCastException; the method always returns Unit.
     */
    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? {
        when (id) {
            0 -> {
                val flags = changed as Int
                val composerImpl = composer as t_2
                // The first argument is the low bit of flags, and the second is false only when
                // bits 0x11 read exactly 16; for example, flags 16 gives S(0, false) and flags 17
                // gives S(1, true).
                if (composerImpl.S(flags and 1, (flags and 0x11) != 16)) {
                    // The size from TextSizes.fromValue(11) goes in the fourth slot and is the
                    // only style value this branch sets; every other argument to Label is a
                    // default.
                    val fontSize = TextSizes.fromValue(11)
                    TextViews.Label(
                        label,
                        null,
                        0L,
                        fontSize,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        composerImpl,
                        24576,
                        24576,
                        245742,
                    )
                } else {
                    composerImpl.V()
                }
            }
            1 -> {
                val flags = changed as Int
                val composerImpl = composer as t_2
                if (composerImpl.S(flags and 1, (flags and 0x11) != 16)) {
                    // EmptyModifier is the base for the content modifier, the progress element,
                    // the spacer and the text modifier, so each builds its own chain from it.
                    val modifier = EmptyModifier
                    val contentModifier = androidx.compose.ui.platform.j_2.a(
                        androidx.compose.foundation.layout.a_2.n(modifier, 24, 20),
                        "ProgressDialogContent",
                    )
                    // The measure policy is built before the node is opened because it is one of
                    // the values written into the node by setMeasurePolicy below.
                    val columnPolicy = ColumnPolicies.measurePolicy(
                        Arrangements.columnArrangement,
                        Alignments.columnAlignment,
                        composerImpl,
                        48,
                    )
                    // keyHash is read from T before emitting, and it is written to the node only
                    // when S is true or when N() returns a different value.
                    val keyHash = composerImpl.T.hashCode()
                    val locals = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, contentModifier)
                    val factory = NodeSetters.factory
                    // A null composerImpl.a ends the call with d0_2.k() and a
                    // NullPointerException, so no node is emitted in that case.
                    if (composerImpl.a == null) {
                        d0_2.k()
                        throw NullPointerException()
                    }
                    // Emits the column node holding the progress indicator and its text
                    composerImpl.g0()
                    // When S is true the node is created from NodeSetters.factory through k;
                    // otherwise q0 is called instead.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.q0()
                    }
                    // The setters run in a fixed order: measure policy, local map, key hash, then
                    // modifier, and all of them run before any child is emitted.
                    d0_2.s(composerImpl, columnPolicy, NodeSetters.setMeasurePolicy)
                    d0_2.s(composerImpl, locals, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // For example, if S is false and N() already equals keyHash, KeyHashUpdater is
                    // not called at all.
                    if (composerImpl.S || composerImpl.N() != keyHash) {
                        KeyHashUpdater.apply(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    d0_2.s(composerImpl, materialized, NodeSetters.setModifier)
                    // The progress element gets its own modifier chain, built with 72 and 6 and
                    // tagged "DotsCircleProgress", with zeros for its numeric arguments and 6 as
                    // its flag.
                    com.facebook.appevents.l_2.a(
                        androidx.compose.ui.platform.j_2.a(
                            androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.layout.c_2.k(modifier, 72),
                                6,
                            ),
                            "DotsCircleProgress",
                        ),
                        0,
                        0.0f,
                        0.0f,
                        0,
                        composerImpl,
                        6,
                    )
                    // A 12-unit spacer separates the progress element from the text below it.
                    Spacers.add(composerImpl, androidx.compose.foundation.layout.c_2.e(modifier, 12))
                    // The style and colour are read from composition locals, so they follow
                    // whichever TypeScale and Palette are provided above this point.
                    val textStyle = (composerImpl.j(TypeScaleLocals.local) as TypeScale).bodyStyle
                    val textColor = (composerImpl.j(PaletteLocals.local) as Palette).textColor
                    val alignment = TextAlignment.centered
                    val textModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                        4,
                        0.0f,
                        2,
                    )
                    // The alignment is wrapped in TextAlignment before it reaches Label, and
                    // textStyle goes in the style slot rather than a font size.
                    TextViews.Label(
                        label,
                        textModifier,
                        textColor,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        TextAlignment(alignment),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        textStyle,
                        composerImpl,
                        48,
                        0,
                        130040,
                    )
                    // r(true) closes the node opened by g0, so it must come after the progress
                    // element, spacer and label for them to sit inside the column.
                    composerImpl.r(true)
                } else {
                    composerImpl.V()
                }
            }
            else -> {
                val flags = changed as Int
                val composerImpl = composer as t_2
                if (composerImpl.S(flags and 1, (flags and 0x11) != 16)) {
                    // c0 with a fixed key is followed at once by r(false), so the group it opens
                    // holds nothing before the label.
                    composerImpl.c0(-1044984233)
                    composerImpl.r(false)
                    val textStyle = (composerImpl.j(TypeScaleLocals.local) as TypeScale).labelStyle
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
                        textStyle,
                        composerImpl,
                        0,
                        0,
                        131070,
                    )
                } else {
                    composerImpl.V()
                }
            }
        }
        // Every id ends here, including those that only called V.
        return Unit
    }
}
