package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import kotlinx.coroutines.flow.update

/**
 * @param viewModel - [TwoOtherPlansPaywallViewModel] itself, every preparation calls some methods from view model
 */
class ResetPaywallSelection(
    private val viewModel: TwoOtherPlansPaywallViewModel
) {

    fun run() = with(viewModel) {
        // The cast requires PaywallStateUpdater to have installed a Paywall first; any other
        // paywall type throws ClassCastException.
        state.update {
            it.copy(
                paywall = (it.paywall as TwoOtherPlansPaywallViewModel.State.Paywall).copy(isLoading = false),
            )
        }
    }
}
