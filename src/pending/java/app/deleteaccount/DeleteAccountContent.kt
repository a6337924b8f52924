/*
 * Draws the delete account screen as a column inside the given padding over the palette
 * background: an image, a title, body text, three info lines, a confirmation checkbox, a spacer
 * and a bottom block. state decides which subscription line appears, whether the box is checked
 * and whether deletion is running, while onConfirm reaches both the checkbox and the bottom block.
 * Every child is drawn through the one composer passed in as p1, in the order shown.
 */
package app.deleteaccount

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.u_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountComposables
import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountModel.DeleteAccountState
import composable.ComposableLambdas
import content.PaddingContent
import graphics.Shapes
import keys.NodeKeys
import layout.Arrangements
import layout.ColumnPolicies
import layout.ContentPadding
import layout.Spacers
import layout.WeightModifiers
import material.ColorLocals
import material.Palette
import material.TextComponents
import material.TypeStyles
import material.TypographyLocals
import node.NodeUpdaters
import painter.Painters
import resources.UiResources
import shared.ConfirmationContent
import ui.Alignments
import ui.RootModifier

/**
 * Content of the delete account screen, laid out inside the padding it is given.
 */
class DeleteAccountContent(
    @JvmField val textColor: Long,
    @JvmField val state: DeleteAccountState,
    @JvmField val onConfirm: (Boolean) -> Unit
) : PaddingContent {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val innerPadding = p0 as ContentPadding
        val composer = p1 as q_2
        var changed = p2 as Int
        // When the bits masked by 6 are clear, changed gains 4 if composerImpl.f(innerPadding)
        // returns true and 2 otherwise; e.g. changed 0 becomes 4 or 2.
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as u_2).f(innerPadding)) 4 else 2)
        }
        // Drawing is skipped only when the bits under 0x13 equal exactly 18; e.g. changed 18 gives
        // false, while changed 4 masks to 0 and gives true.
        val shouldCompose = (changed and 0x13) != 18
        val force = changed and 1
        val composerImpl = composer as u_2
        // force is bit 1 of changed; both flags go to composerImpl.S, and a false result sends
        // control straight to composerImpl.V() at the end.
        if (composerImpl.S(force, shouldCompose)) {
            val columnModifier = androidx.compose.foundation.layout.b_2.h(
                androidx.compose.foundation.a_2.b(
                    c_2.c,
                    (composerImpl.j(ColorLocals.colors) as Palette).background,
                    Shapes.defaultShape
                ),
                innerPadding
            )
            // Children are arranged from the start and centered horizontally.
            val measurePolicy = ColumnPolicies.measurePolicy(
                Arrangements.start,
                Alignments.centerHorizontally,
                composerImpl,
                48
            )
            val keyHash = composerImpl.T.hashCode()
            val locals = composerImpl.l()
            val materializedModifier = com.facebook.appevents.g_2.A(composerImpl, columnModifier)
            val factory = NodeUpdaters.factory
            // Without composerImpl.a the method calls g0_2.k() and throws NullPointerException, so
            // no child is drawn.
            if (composerImpl.a == null) {
                g0_2.k()
                throw NullPointerException()
            }
            composerImpl.f0()
            // composerImpl.S selects between k(factory) and p0(), and the same flag later forces
            // the key hash to be written.
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.p0()
            }
            g0_2.s(composerImpl, measurePolicy, NodeUpdaters.setPolicy)
            g0_2.s(composerImpl, locals, NodeUpdaters.setLocals)
            val setKeyHash = NodeUpdaters.setKeyHash
            // The key hash is written only when S is set or the value from N() differs from
            // keyHash.
            if (composerImpl.S || composerImpl.N() != keyHash) {
                NodeKeys.update(keyHash, composerImpl, keyHash, setKeyHash)
            }
            g0_2.s(composerImpl, materializedModifier, NodeUpdaters.setModifier)
            // 24f is shared as padding by the image, the title and the body; the body also uses
            // 16f and 8f.
            val spacing = 24f
            val root = RootModifier.instance
            val imageModifier = androidx.compose.foundation.layout.b_2.m(root, 0.0f, spacing, 0.0f, 0.0f, 13)
            UiResources.image(
                Painters.fromResource(R.drawable.account_delete, composerImpl, 6),
                null,
                imageModifier,
                null,
                null,
                0.0f,
                null,
                composerImpl,
                432,
                120
            )
            val titleModifier = androidx.compose.foundation.layout.b_2.m(
                c_2.d(root, 1.0f),
                spacing,
                spacing,
                spacing,
                0.0f,
                8
            )
            val title = UiResources.string(R.string.this_delete_your_entire_account, composerImpl)
            // The same typography local supplies titleStyle here and bodyStyle for the body text,
            // and both texts are drawn in textColor.
            val typography = TypographyLocals.typography
            val titleStyle = (composerImpl.j(typography) as TypeStyles).titleStyle
            val color = textColor
            TextComponents.text(
                title,
                titleModifier,
                color,
                0L,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                titleStyle,
                composerImpl,
                384,
                0,
                131064
            )
            val bodyModifier = androidx.compose.foundation.layout.b_2.l(c_2.d(root, 1.0f), spacing, 16f, spacing, 8f)
            TextComponents.text(
                UiResources.string(R.string.by_checking_box_i_confirm, composerImpl),
                bodyModifier,
                color,
                0L,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                (composerImpl.j(typography) as TypeStyles).bodyStyle,
                composerImpl,
                384,
                0,
                131064
            )
            DeleteAccountComposables.infoItem(R.string.deleting_account_is_permanent, composerImpl, 6)
            DeleteAccountComposables.infoItem(R.string.i_will_irrevocably_removed_from_circles, composerImpl, 6)
            val state = this.state
            val cancelsSubscription = state.cancelsSubscription
            val isChecked = state.isConfirmed
            // The third info line says whether the subscription is cancelled, chosen by
            // state.cancelsSubscription.
            DeleteAccountComposables.infoItem(
                if (cancelsSubscription) R.string.deleting_my_account_cancel_my_subscription else R.string.deleting_my_account_not_cancel_my_subscription,
                composerImpl,
                0
            )
            val value = onConfirm
            // A new wrapper around onConfirm is built and stored with m0 only when f(value) is
            // true or N() returns p_2.a; otherwise the stored object is passed on, so the checkbox
            // can get the same lambda across calls.
            val invalid = composerImpl.f(value)
            var rememberedValue = composerImpl.N()
            if (invalid || rememberedValue === p_2.a) {
                rememberedValue = { checked: Boolean -> value(checked) }
                composerImpl.m0(rememberedValue)
            }
            DeleteAccountComposables.confirmCheckbox(
                isChecked,
                rememberedValue as (Boolean) -> Unit,
                composerImpl,
                0
            )
            // A spacer weighted 1.0f sits between the checkbox and the final block.
            Spacers.spacer(composerImpl, WeightModifiers.weight(root, 1.0f))
            // The ConfirmationContent block is visible only while the box is checked and no
            // deletion is running; e.g. isChecked true with isDeleting true hides it.
            androidx.compose.animation.h_2.c(
                isChecked && !state.isDeleting,
                null,
                androidx.compose.animation.j_2.b(null, 3),
                androidx.compose.animation.j_2.c(null, 3),
                null,
                ComposableLambdas.remember(1210351219, composerImpl, ConfirmationContent(3, value)),
                composerImpl,
                1600518,
                18
            )
            // r(true) runs only after every child has been emitted; the else branch draws nothing.
            composerImpl.r(true)
        } else {
            composerImpl.V()
        }
        return Unit
    }
}
