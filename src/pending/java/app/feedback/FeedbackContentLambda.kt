/*
 * Draws the contact-support content as a four-argument function that uses only its second argument
 * and its third, the composer. The first SupportInputMode constant shows ContactForm and the
 * second shows FeedbackSentScreen. The sending flag swaps the Send PrimaryButton for a 32-unit
 * spinner in the palette's primary colour. onAction is handed to the child screens and wrapped in
 * the button's FeedbackClickAction.
 */
package app.feedback

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.t_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.support.ContactForm
import com.brilabex.garvivo.android.support.ContactSupportViewModel
import com.brilabex.garvivo.android.support.FeedbackSentScreen
import com.brilabex.garvivo.android.support.SupportInputMode
import common.SharedFunctions
import modifier.Modifiers
import res.Strings
import widgets.ColorLocals
import widgets.Indicators
import widgets.Palette

// Variant 0 shows the screen for the current SupportInputMode; any other variant shows
// the send button, or a progress indicator while sending.
internal class FeedbackContentLambda(
    val state: ContactSupportViewModel.UiState,
    val onAction: Function1<Any?, Unit>,
    val variant: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val state = state
        val onAction = onAction
        when (variant) {
            0 -> {
                // p2 must be a SupportInputMode here and a Boolean in the other variant; any other
                // value fails the cast with ClassCastException.
                val ordinal = (p2 as SupportInputMode).ordinal
                val composer = p3 as t_2
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        composer.c0(216350903)
                        composer.r(false)
                        // A mode whose ordinal is neither 0 nor 1 throws after calling c0 and r.
                        throw NoWhenBranchMatchedException()
                    }
                    composer.c0(216353964)
                    FeedbackSentScreen(onAction, composer, 0)
                    composer.r(false)
                } else {
                    composer.c0(216352147)
                    ContactForm(state, onAction, composer, 0)
                    composer.r(false)
                }
            }

            else -> {
                val isSending = p2 as Boolean
                val composer = p3 as t_2
                if (!isSending) {
                    composer.c0(1302109641)
                    // Example: a valid email and a selected reason with an empty message give
                    // length 0, so the button is drawn disabled.
                    val enabled = state.isEmailValid && state.isReasonSelected && state.message.length > 0
                    val label = Strings.resolve(R.string.send, composer)
                    val changed = composer.f(onAction)
                    var onClick = composer.N()
                    // A new FeedbackClickAction(0, onAction) is created and passed to n0 only when
                    // f(onAction) is true or N() returned p_2.a. Otherwise the value from N() is
                    // used as the click handler.
                    if (changed || onClick === p_2.a) {
                        onClick = FeedbackClickAction(0, onAction)
                        composer.n0(onClick)
                    }
                    SharedFunctions.PrimaryButton(null, label, enabled, onClick as Function0<*>, composer, 0, 5)
                    composer.r(false)
                } else {
                    composer.c0(1302285194)
                    Indicators.Spinner(
                        c_2.k(Modifiers.Base, 32),
                        (composer.j(ColorLocals.key) as Palette).primary,
                        2,
                        0L,
                        0,
                        0.0f,
                        composer,
                        390,
                        56
                    )
                    composer.r(false)
                }
            }
        }
        return Unit
    }
}
