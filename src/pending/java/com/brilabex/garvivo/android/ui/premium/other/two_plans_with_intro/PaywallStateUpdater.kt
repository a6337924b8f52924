/*
 * Replaces the view model's paywall state in one update with a new Paywall built from the intro
 * config, the selection and the trial flag, and stores the title as input. Close icon settings
 * come from CloseCrossButtonManager and plan lists from createPlan.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import androidx.compose.ui.text.AnnotatedString
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.remoteconfig.TwoPlansWithIntro
import java.util.Locale
import kotlinx.coroutines.flow.update
import logging.Log
import closecross.CloseCrossButtonManager

/**
 * @param viewModel - [TwoOtherPlansPaywallViewModel] itself, every preparation calls some methods from view model
 */
class PaywallStateUpdater(
    private val viewModel: TwoOtherPlansPaywallViewModel,
    private val title: String?,
    private val intro: TwoPlansWithIntro?,
    private val showTrial: Boolean,
    private val selection: TwoOtherPlansPaywallViewModel.UiState.Plan?,
) {

    fun run() = with(viewModel) {
        state.update {
            // A null title gives empty input and, below, no loading step.
            val input = title ?: ""
            val closeIconColor = CloseCrossButtonManager.getOnboardingCloseColor()
            // Hidden unless trialToggleEnabled is true, so a null intro hides it.
            val hideTrialToggle = intro?.trialToggleEnabled != true
            val closeIconEnabled = CloseCrossButtonManager.isOnboardingCrossClickable()
            val loadingStep = if (title != null) LoadingStep.SendingRequest else null
            val pageTitle = screenTitle(PaywallPage.Welcome)

            Log.info("[FL] getTitle")
            // Read again from introConfig(), not from the intro parameter.
            val remoteTitle = introConfig()?.title
            val context = App.context
            // The remote title is shown as-is only for English; known titles map to translated resources
            val introTitle = if (Locale.getDefault().language == "en" && !remoteTitle.isNullOrEmpty()) {
                AnnotatedString(remoteTitle)
            } else if (remoteTitle == "Stay Connected, Stay Safe: Your Family's Guardian") {
                AnnotatedString(context.getString(R.string.stay_connected_stay_safe_your_family_s_guardian))
            } else if (remoteTitle == "Design Your Trial") {
                AnnotatedString(context.getString(R.string.design_your_trial))
            } else {
                AnnotatedString(context.getString(R.string.map_paywall_title))
            }

            // Previous paywall fields are not kept: every field is set here, isLoading is false,
            // and a null pro or base config goes to createPlan.
            it.copy(
                paywall = TwoOtherPlansPaywallViewModel.State.Paywall(
                    loadingStep = loadingStep,
                    isLoading = false,
                    showTrial = showTrial,
                    hideTrialToggle = hideTrialToggle,
                    closeIconColor = closeIconColor,
                    closeIconEnabled = closeIconEnabled,
                    title = pageTitle,
                    introTitle = introTitle,
                    premiumPlans = createPlan(intro?.pro),
                    basePlans = createPlan(intro?.base),
                    selection = selection,
                    subscriptions = subscriptionsText()
                ),
                input = input,
            )
        }
    }
}
