/*
 * Suspends on ipLocationResolver.getLocation and stores a non-null result as currentLocationData;
 * a null result leaves the state unchanged.
 */
package com.brilabex.garvivo.android.ui.premium.other

import kotlinx.coroutines.flow.update

suspend fun OtherRealMapPaywallViewModel.loadPaywall() {
    val location = ipLocationResolver.getLocation()

    if (location != null) {
        _uiState.update { state ->
            state.copy(currentLocationData = location)
        }
    }
}
