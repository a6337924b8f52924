/*
 * Supplies composable content for buttons and legal links, with the branch chosen by variant and
 * every action routed into the one onClick callback. Variant 0 draws a continue button, and
 * variant 1 and the default branch each draw a privacy link and a terms link. Variant 2 passes a
 * Throwable straight to onClick. Each click wrapper is stored in the composer and rebuilt only
 * when f(onClick) is true or no wrapper is stored yet, so recomposition keeps the same instance.
 */
package deleteaccount

import actions.ActionCallback
import androidx.compose.runtime.p_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.t_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.inapp.locker.LinkItem
import com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferLinkItem
import components.ContinueButton
import k3.r_2
import offers.OfferActionCallback

/**
 * Variants 0, 1 and 2 have their own branches; every other value draws the offer-screen links.
 */
class ButtonsContent(
    val variant: Int,
    val onClick: Function1<Any?, Any?>,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val modifierCompanion = r_2.a
        val empty = p_2.a
        when (variant) {
            // "Continue" button
            0 -> {
                // This branch reads neither first nor third and makes no S check, so the button is
                // emitted on every pass.
                val composer = second as q_2
                val modifier = androidx.compose.foundation.layout.a_2.q(r_2.a, 0f, 0f, 0f, 40f, 7)
                val text = qh.e_2.u(R.string.btn_text_continue, composer)
                val t = composer as t_2
                val callbackChanged = t.f(onClick)
                var onContinue = t.N()
                // A new ActionCallback(4, onClick) replaces the stored one when f(onClick) is true
                // or the slot still holds p_2.a; otherwise the earlier instance is reused.
                if (callbackChanged || onContinue === empty) {
                    onContinue = ActionCallback(4, onClick)
                    t.n0(onContinue)
                }
                ContinueButton(modifier, text, false, onContinue as Function0<Unit>, t, 6, 12)
            }
            // Privacy policy / terms of use links.
            1 -> {
                val composer = second as q_2
                val flags = third as Int
                // The mask keeps bits 0 and 4, and changed is false only when bit 4 alone remains;
                // for example flags 0x10 gives false, while 0x11 or 0 gives true.
                val changed = (flags and 0x11) != 16
                val t = composer as t_2
                // When S returns false neither link is emitted and V() runs instead.
                if (t.S(flags and 1, changed)) {
                    val horizontalPadding = 24f
                    val privacyModifier = androidx.compose.foundation.layout.a_2.o(modifierCompanion, horizontalPadding, 0f, 2)
                    val privacyChanged = t.f(onClick)
                    var onPrivacyClick = t.N()
                    if (privacyChanged || onPrivacyClick === empty) {
                        // The privacy and terms links each get their own wrapper, codes 28 and 29,
                        // in separate slots, so the two clicks are never shared.
                        onPrivacyClick = ActionCallback(28, onClick)
                        t.n0(onPrivacyClick)
                    }
                    LinkItem(
                        R.string.privacy_policy,
                        48,
                        t,
                        androidx.compose.foundation.c_2.d(privacyModifier, false, null, null, onPrivacyClick as Function0<Unit>, 15),
                    )

                    // The terms link repeats the privacy steps with its own N() and n0 pair; the
                    // two pairs run in the same order on every pass, so each reads back its own
                    // stored wrapper.
                    val termsModifier = androidx.compose.foundation.layout.a_2.o(modifierCompanion, horizontalPadding, 0f, 2)
                    val termsChanged = t.f(onClick)
                    var onTermsClick = t.N()
                    if (termsChanged || onTermsClick === empty) {
                        onTermsClick = ActionCallback(29, onClick)
                        t.n0(onTermsClick)
                    }
                    LinkItem(
                        R.string.terms_of_use,
                        48,
                        t,
                        androidx.compose.foundation.c_2.d(termsModifier, false, null, null, onTermsClick as Function0<Unit>, 15),
                    )
                } else {
                    t.V()
                }
            }
            // Cancellation handler: passes the cause on to the callback.
            2 -> {
                // Only first is used here; it must be a Throwable or the cast throws, and whatever
                // onClick returns is discarded.
                onClick.invoke(first as Throwable)
            }
            // Privacy policy / terms of use links on the offer screen.
            else -> {
                // Same structure as variant 1, but with OfferLinkItem and OfferActionCallback
                // codes 1 and 2.
                val composer = second as q_2
                val flags = third as Int
                val changed = (flags and 0x11) != 16
                val t = composer as t_2
                if (t.S(flags and 1, changed)) {
                    val horizontalPadding = 24f
                    val privacyModifier = androidx.compose.foundation.layout.a_2.o(modifierCompanion, horizontalPadding, 0f, 2)
                    val privacyChanged = t.f(onClick)
                    var onPrivacyClick = t.N()
                    if (privacyChanged || onPrivacyClick === empty) {
                        onPrivacyClick = OfferActionCallback(1, onClick)
                        t.n0(onPrivacyClick)
                    }
                    OfferLinkItem(
                        R.string.privacy_policy,
                        48,
                        t,
                        androidx.compose.foundation.c_2.d(privacyModifier, false, null, null, onPrivacyClick as Function0<Unit>, 15),
                    )

                    val termsModifier = androidx.compose.foundation.layout.a_2.o(modifierCompanion, horizontalPadding, 0f, 2)
                    val termsChanged = t.f(onClick)
                    var onTermsClick = t.N()
                    if (termsChanged || onTermsClick === empty) {
                        onTermsClick = OfferActionCallback(2, onClick)
                        t.n0(onTermsClick)
                    }
                    OfferLinkItem(
                        R.string.terms_of_use,
                        48,
                        t,
                        androidx.compose.foundation.c_2.d(termsModifier, false, null, null, onTermsClick as Function0<Unit>, 15),
                    )
                } else {
                    t.V()
                }
            }
        }
        // Unit is returned for every variant, including variant 2, whatever onClick returned.
        return Unit
    }
}
