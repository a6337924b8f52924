/*
 * Asks the paywall screen to start billing for the given product.
 */
package paywall

internal data class LaunchBillingFlow(val productId: String) : PaywallEvent
