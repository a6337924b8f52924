/*
 * Draws one slot of the support screen's feedback UI in Compose. UiState and onSend are fixed at
 * construction, and the value handed to invoke picks what is drawn. Only the composer argument is
 * used besides the value; scope and changed are ignored. Each branch brackets its content with
 * calls on the composer that use their own fixed key.
 */
package feedback

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.u_2
import buttons.AppButtons
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.support.FeedbackStep
import com.brilabex.garvivo.android.support.SupportComposables
import com.brilabex.garvivo.android.support.SupportContract
import functions.QuadFunction
import handlers.ActionLambda
import material.ColorPalette
import material.ProgressIndicators
import material.ThemeLocals
import modifiers.FillElementScope
import resources.StringResources

// Kind 0 shows the contact form or the sent confirmation; any other kind shows the send button,
// or a progress indicator when the value is true.
class FeedbackContentLambda(
    private val state: SupportContract.UiState,
    private val onSend: Function1<*, *>,
    private val kind: Int,
) : QuadFunction {
    override fun invoke(scope: Any?, value: Any?, composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as u_2
        when (kind) {
            // With kind 0 the value must be a FeedbackStep; the form receives the whole UiState,
            // while the sent screen receives only onSend.
            0 -> when (value as FeedbackStep) {
                FeedbackStep.CONTACT_FORM -> {
                    composerImpl.c0(216352147)
                    SupportComposables.contactForm(state, onSend, composerImpl, 0)
                    composerImpl.r(false)
                }
                FeedbackStep.FEEDBACK_SENT -> {
                    composerImpl.c0(216353964)
                    SupportComposables.feedbackSentContent(onSend, composerImpl, 0)
                    composerImpl.r(false)
                }
            }
            else -> {
                // Any other kind needs a Boolean value; any other type fails the cast with
                // ClassCastException.
                val status = value as Boolean
                if (status) {
                    composerImpl.c0(1302285194)
                    // The spinner colour is the primary entry of the palette read from
                    // ThemeLocals.colors.
                    ProgressIndicators.circular(
                        c_2.k(FillElementScope.Default, 32),
                        (composerImpl.j(ThemeLocals.colors) as ColorPalette).primary,
                        2,
                        0L,
                        0,
                        0f,
                        composerImpl,
                        390,
                        56,
                    )
                    composerImpl.r(false)
                } else {
                    composerImpl.c0(1302109641)
                    // All three must hold. For example, a valid email and a chosen type with a
                    // one-space message enable the button, because isNotEmpty does not trim.
                    val enabled = state.isEmailValid && state.isTypeSelected && state.message.isNotEmpty()
                    val title = StringResources.get(R.string.send, composerImpl)
                    val onSendChanged = composerImpl.f(onSend)
                    var onClick = composerImpl.N()
                    // Reuse the remembered click handler unless the callback changed.
                    if (onSendChanged || onClick === p_2.a) {
                        onClick = ActionLambda(20, onSend)
                        composerImpl.m0(onClick)
                    }
                    AppButtons.primaryButton(null, title, enabled, onClick as Function0<*>, composerImpl, 0, 5)
                    composerImpl.r(false)
                }
            }
        }
        // Returns Unit whichever branch ran.
        return Unit
    }
}
