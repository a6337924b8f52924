/*
 * Sets isLoading to false on the current paywall state in one atomic _uiState update. The cast
 * throws if paywallState is not a State.Paywall.
 */
package com.brilabex.garvivo.android.ui.premium.other

import kotlinx.coroutines.flow.update

fun OtherRealMapPaywallViewModel.resetPaywallState() {
    _uiState.update { state ->
        state.copy(
            paywallState = (state.paywallState as OtherRealMapPaywallViewModel.State.Paywall).copy(
                isLoading = false
            )
        )
    }
}
