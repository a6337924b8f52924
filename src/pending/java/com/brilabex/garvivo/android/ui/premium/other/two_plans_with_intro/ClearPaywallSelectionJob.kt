/*
 * Sets isProcessing to false on the current paywall content, keeping every other field unchanged.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel.State
import kotlinx.coroutines.flow.update

internal suspend fun clearPaywallSelection(
    viewModel: TwoOtherPlansPaywallViewModel,
) {
    viewModel._uiState.update {
        // Content must already be State.Paywall; any other content makes this cast throw.
        val paywall = it.content as State.Paywall

        it.copy(
            content = paywall.copy(
                isProcessing = false
            )
        )
    }
}
