/*
 * Holds what the Black Friday paywall shows: an optional offer, and a countdown that defaults to
 * BlackFridayCountdown.ZERO.
 */
package paywall

import sale.countdown.BlackFridayCountdown

data class BlackFridayPaywallUiState(
    val subscription: Subscription? = null,
    val countdown: BlackFridayCountdown = BlackFridayCountdown.ZERO,
) {
    /**
     * Only productId is required; when billing details are missing, the view model leaves every
     * text field null.
     */
    data class Subscription(
        val productId: String,
        val title: String? = null,
        val price: String? = null,
        val oldPrice: String? = null,
        val unitPrice: String? = null,
        val unit: String? = null,
        val legal: String? = null
    )
}
