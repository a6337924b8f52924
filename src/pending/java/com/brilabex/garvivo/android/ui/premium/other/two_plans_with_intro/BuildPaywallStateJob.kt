/*
 * Replaces the paywall UI state with a freshly built State.Paywall for the loading phase, from the
 * remote intro config, the caller's plan lists and an optional promo code. Everything is derived
 * inside one MutableStateFlow.update, so the timestamp, title and plans are read again if update
 * retries the lambda.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.remoteconfig.TwoPlansWithIntro
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel.State
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel.UiState.Plans
import config.PaywallConfig
import kotlinx.coroutines.flow.update
import java.util.Locale

internal fun buildPaywallStateLoading(
    viewModel: TwoOtherPlansPaywallViewModel,
    promoCode: String?,
    intro: TwoPlansWithIntro?,
    freeTrialEnabled: Boolean,
    plansState: Plans
) {
    viewModel._uiState.update {
        val timestamp = PaywallConfig.currentTimestamp()
        // A null intro, or a toggle that is false or null, gives isTrial true; only an explicit
        // true toggle gives false.
        val isTrial = !(intro?.trialToggleEnabled == true)
        val isIntroEnabled = PaywallConfig.isIntroEnabled()
        // Without a promo code the paywall starts with no loading step.
        val isLoading = if (promoCode != null) LoadingStep.SendingRequest else null
        val welcome = TwoOtherPlansPaywallViewModel.getText(PaywallText.Welcome)
        val titleIntro = TwoOtherPlansPaywallViewModel.getIntro()
        val context = App.instance
        val introTitle = titleIntro?.title
        // An English locale with a non-empty remote title shows that title verbatim. Otherwise two
        // exact English titles map to translated resources, and anything else, null included,
        // falls back to map_paywall_title.
        val title = (
                if (Locale.getDefault().language == "en" && !introTitle.isNullOrEmpty())
                    androidx.compose.ui.text.AnnotatedString(introTitle)
                else if (introTitle == "Stay Connected, Stay Safe: Your Family's Guardian")
                    androidx.compose.ui.text.AnnotatedString(context.getString(R.string.stay_connected_stay_safe_your_family_s_guardian))
                else if (introTitle == "Design Your Trial")
                    androidx.compose.ui.text.AnnotatedString(context.getString(R.string.design_your_trial))
                else
                    androidx.compose.ui.text.AnnotatedString(context.getString(R.string.map_paywall_title))
                )
        val proPlan = viewModel.findPlan(intro?.pro)
        val basePlan = viewModel.findPlan(intro?.base)
        val footer = TwoOtherPlansPaywallViewModel.footer()

        // The previous content is discarded entirely and processing is cleared. A null promo code
        // is stored as an empty string.
        it.copy(
            content = State.Paywall(
                isLoading = isLoading,
                isProcessing = false,
                isBlocking = freeTrialEnabled,
                isTrial = isTrial,
                timestamp = r3.z_2(timestamp),
                isIntroEnabled = isIntroEnabled,
                welcome = welcome,
                title = title,
                basePlan = basePlan,
                proPlan = proPlan,
                extra = plansState,
                footer = footer,
            ),
            promoCode = promoCode ?: "",
        )
    }
}
