/*
 * Logs a screen view, then builds the Paywall state on the main dispatcher. It steps loadState
 * through each ConsentLoadListener entry after the first, with an 800 ms delay before each, and
 * finally clears isLoading. updateButtonState must run first, because it creates the Paywall state
 * that the later casts require.
 */
package com.brilabex.garvivo.android.ui.premium.other

import analytics.events.Analytics
import analytics.events.ScreenViewEvent
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import java.util.Locale
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun OtherRealMapPaywallViewModel.showPlansSequence(source: String?) {
    Analytics.logEvent(
        ScreenViewEvent(
            "onboarding".lowercase(Locale.ROOT),
            userId,
            getUserType(),
            sessionId
        )
    )

    val paywall = RemoteConfigProvider.instance.otherPlansPaywall

    withContext(Dispatchers.Main) {
        updateButtonState(source, paywall)
    }

    // Step through the remaining load states, pausing before each one
    val loadStates = ConsentLoadListener.entries.toTypedArray()
    // With four entries, indices 1 to 3 are set, taking about 2.4 s in all; a single entry makes
    // the range empty.
    for (i in 1..loadStates.lastIndex) {
        delay(800.milliseconds)

        _uiState.update { state ->
            state.copy(
                paywallState = (state.paywallState as OtherRealMapPaywallViewModel.State.Paywall).copy(
                    loadState = loadStates[i]
                )
            )
        }
    }

    withContext(Dispatchers.Main) {
        resetPaywallState()
    }
}
