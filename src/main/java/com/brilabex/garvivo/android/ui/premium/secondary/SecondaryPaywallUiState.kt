/*
 * Holds the secondary paywall's screen state, the two button events it accepts and the one-shot
 * side effects they trigger. The view model fills subscription and title once at start, turns Skip
 * into Close and turns Continue into LaunchBillingFlow.
 */
package com.brilabex.garvivo.android.ui.premium.secondary

data class SecondaryPaywallUiState(
    val subscription: Subscription? = null,
    val isPremium: Boolean = false,
    val title: String = "",
) {
    data class Subscription(
        val productId: String,
        val period: String,
        val price: String? = null,
        val oldPrice: String? = null,
        val discount: String = ""
    )

    sealed class UiEvent {
        data object Skip : UiEvent()
        data object Continue : UiEvent()
    }

    sealed class SideEffect {
        data object Close : SideEffect()
        data class LaunchBillingFlow(val productId: String) : SideEffect()
    }

    /**
     * The events the paywall's buttons send (Buy, Close).
     */
    sealed class PaywallEvent
}
