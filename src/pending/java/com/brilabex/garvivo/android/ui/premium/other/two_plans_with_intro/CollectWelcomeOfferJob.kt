package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import kotlinx.coroutines.flow.update

// Stores the resolved location in the UI state once it is available.
internal suspend fun collectLocation(
    viewModel: TwoOtherPlansPaywallViewModel,
) {
    val location = viewModel.locationProvider.getLocation()
    // A null location leaves the previous state unchanged rather than clearing it.
    if (location != null) {
        viewModel._uiState.update {
            it.copy(location = location)
        }
    }
}
