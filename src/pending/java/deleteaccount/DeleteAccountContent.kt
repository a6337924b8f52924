/*
 * Renders the body of the delete-account screen inside the padding it receives. The body is a
 * column holding an image, a title, a confirmation note, three bullets and an agreement checkbox.
 * An animated continue button shows only while the user has confirmed and no request is in
 * progress. The state's cancelSub picks the text of the subscription bullet, and confirmed drives
 * both the checkbox and the button's visibility. onConfirm feeds both the checkbox handler and the
 * continue button, and color tints both text blocks.
 */
package deleteaccount

import androidx.compose.runtime.d0_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.t_2
import b2.j_2
import b2.k1_2
import b2.r1_2
import b2.w_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.deleteaccount.AgreementCheckbox
import com.brilabex.garvivo.android.ui.deleteaccount.BulletItem
import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountViewModel
import k3.r_2
import k4.k_2
import r3.g1_2
import v2.c5_2
import v2.d5_2
import v2.s0_2
import v2.t0_2
import v2.t4_2
import app.location.h_2

/**
 * state is read fresh on every pass, so a new UiState instance needs a new DeleteAccountContent to
 * be shown.
 */
class DeleteAccountContent(
    val color: Long,
    val state: DeleteAccountViewModel.UiState,
    val onConfirm: Function1<Any?, Any?>,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val padding = first as r1_2
        val composer = second as q_2
        var flags = third as Int
        // When bits 1 and 2 of flags are both clear, they are filled here from f(padding): 4 when
        // it is true, 2 otherwise, before the skip check.
        if ((flags and 6) == 0) {
            flags = flags or (if ((composer as t_2).f(padding)) 4 else 2)
        }
        // The mask keeps bits 0, 1 and 4, and changed is false only for the value 18; for example
        // flags 0x12 gives false, while 0x14 (padding marked 4 above) gives 16 and so true.
        val changed = (flags and 0x13) != 18
        val t = composer as t_2
        if (t.S(flags and 1, changed)) {
            val modifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.c,
                    (t.j(t0_2.a) as s0_2).p,
                    g1_2.a,
                ),
                padding,
            )
            val horizontalAlignment = k3.d_2.o
            val measurePolicy = b2.t_2.a(j_2.c, horizontalAlignment, t, 48)
            val keyHash = t.T.hashCode()
            val localMap = t.l()
            val materialized = h_2.K(t, modifier)
            val constructor = k_2.b
            // Column layout node
            if (t.a == null) {
                d0_2.k()
                throw NullPointerException()
            }
            t.g0()
            if (t.S) {
                t.k(constructor)
            } else {
                t.q0()
            }
            d0_2.s(t, measurePolicy, k_2.g)
            d0_2.s(t, localMap, k_2.f)
            val setKeyHash = k_2.j
            // The key hash is written only when S is true or the stored value differs from
            // keyHash, so an unchanged hash causes no write.
            if (t.S || t.N() != keyHash) {
                ls.i.v(keyHash, t, keyHash, setKeyHash)
            }
            d0_2.s(t, materialized, k_2.d)

            // The one 24f value sets the image's top offset, the title's sides and top, and the
            // sides of the confirmation text, keeping them aligned.
            val spacing = 24f
            val modifierCompanion = r_2.a
            val imageModifier = androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0f, spacing, 0f, 0f, 13)
            d0.d_2.c(
                q4.b_2.a(R.drawable.account_delete, t, 6), null, imageModifier, null, null, 0f, null, t, 432, 120,
            )
            val titleModifier = androidx.compose.foundation.layout.a_2.q(
                androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1f), spacing, spacing, spacing, 0f, 8,
            )
            val title = qh.e_2.u(R.string.this_delete_your_entire_account, t)
            val typography = d5_2.a
            val titleStyle = (t.j(typography) as c5_2).g
            val textColor = color
            t4_2.b(
                title, titleModifier, textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, t,
                384, 0, 131064,
            )
            val confirmModifier = androidx.compose.foundation.layout.a_2.p(
                androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1f), spacing, 16f, spacing, 8f,
            )
            t4_2.b(
                qh.e_2.u(R.string.by_checking_box_i_confirm, t), confirmModifier, textColor, 0L, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, (t.j(typography) as c5_2).j, t, 384, 0, 131064,
            )

            BulletItem(R.string.deleting_account_is_permanent, t, 6)
            BulletItem(R.string.i_will_irrevocably_removed_from_circles, t, 6)
            // cancelSub and confirmed are read once here, so the bullet text, checkbox and button
            // visibility all come from the same state snapshot.
            val state = this@DeleteAccountContent.state
            val cancelSub = state.cancelSub
            val confirmed = state.confirmed
            // If cancelSub is true, the bullet says the subscription will be cancelled; otherwise
            // the bullet says it will not.
            BulletItem(
                if (cancelSub) {
                    R.string.deleting_my_account_cancel_my_subscription
                } else {
                    R.string.deleting_my_account_not_cancel_my_subscription
                },
                t,
                0,
            )

            // The same onConfirm is wrapped for the checkbox and handed to ButtonsContent variant
            // 0, so both controls report to one handler.
            val callback = onConfirm
            val callbackChanged = t.f(callback)
            var onCheckedChange = t.N()
            // The checkbox handler k1_2(3, callback) is rebuilt only when f(callback) is true or
            // the slot still holds p_2.a.
            if (callbackChanged || onCheckedChange === p_2.a) {
                onCheckedChange = k1_2(3, callback)
                t.n0(onCheckedChange)
            }
            AgreementCheckbox(confirmed, onCheckedChange as Function1<Boolean, Unit>, t, 0)

            b2.d_2.a(t, w_2.a(modifierCompanion, 1f))
            // The continue button is only shown once the user has confirmed
            androidx.compose.animation.h_2.c(
                confirmed && !state.inProgress,
                null,
                androidx.compose.animation.j_2.d(null, 3),
                androidx.compose.animation.j_2.e(null, 3),
                null,
                g3.e_2.e(1210351219, t, ButtonsContent(0, callback)),
                t,
                1600518,
                18,
            )
            // r(true) closes the column group that g0() opened above, after all children including
            // the animated button; the button's visibility condition also requires
            // state.inProgress to be false.
            t.r(true)
        } else {
            t.V()
        }
        return Unit
    }
}
