package com.brilabex.garvivo.android.ui.premium.other

import kotlinx.coroutines.flow.update

/**
 * Copies a fetched location into the UI state. A null location leaves the state unchanged.
 */
suspend fun OtherRealMapPaywallViewModel.loadLocation() = locationProvider.getLocation()?.let { location ->
    uiState.update {
        it.copy(location = location)
    }
}
