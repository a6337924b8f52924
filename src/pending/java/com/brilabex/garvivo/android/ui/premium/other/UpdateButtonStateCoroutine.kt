/*
 * Replaces paywallState with a new State.Paywall built from the close-cross settings, the pro and
 * base plans of the given paywall and a Pro label, and records the source. The action button text
 * comes from the remote config read at call time, not from the paywall argument. Two known values
 * map to string resources, and other non-empty text is shown as is only under an English default
 * locale. Anything else falls back to the continue string.
 */
package com.brilabex.garvivo.android.ui.premium.other

import androidx.compose.ui.text.AnnotatedString
import closecross.CloseCrossButtonManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.remoteconfig.OtherPlansPaywall
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import kotlinx.coroutines.flow.update
import java.util.Locale

fun OtherRealMapPaywallViewModel.updateButtonState(source: String?, paywall: OtherPlansPaywall?) {
    // MutableStateFlow.update can rerun this block under contention, so every read inside it may
    // be repeated.
    _uiState.update { state ->
        val currentSource = source ?: ""
        val closeCrossColor = CloseCrossButtonManager.getOnboardingCloseColor()
        val closeCrossClickable = CloseCrossButtonManager.isOnboardingCrossClickable()
        // A null source gives null here while an empty source gives SendingRequest, yet both store
        // currentSource as an empty string.
        val loadState = source?.let { ConsentLoadListener.SendingRequest }
        val buyButtonLabel = buildLabel(PlanType.Pro)
        val proPlan = toPlan(paywall?.pro)
        val basePlan = toPlan(paywall?.base)

        // The button text is read from the current remote config
        val remotePaywall = RemoteConfigProvider.instance.otherPlansPaywall
        val isEnglish = Locale.getDefault().language == "en"
        val context = App.context
        val text = remotePaywall?.btnText ?: ""

        state.copy(
            paywallState = OtherRealMapPaywallViewModel.State.Paywall(
                loadState = loadState,
                isLoading = false,
                closeCrossColor = closeCrossColor,
                closeCrossButtonClickable = closeCrossClickable,
                buyButtonLabel = buyButtonLabel,
                basePlan = basePlan,
                proPlan = proPlan,
                actionButton = when {
                    text == "Continue" -> {
                        AnnotatedString(context.getString(R.string.btn_text_continue))
                    }

                    text == "Claim My Offer \uD83D\uDE80" -> {
                        AnnotatedString(context.getString(R.string.claim_my_offer))
                    }

                    // For example, non-empty custom text under a French default locale falls
                    // through to the continue string.
                    isEnglish && text.isNotEmpty() -> AnnotatedString(text)

                    else -> {
                        AnnotatedString(context.getString(R.string.btn_text_continue))
                    }
                }
            ),
            currentSource = currentSource
        )
    }
}
