package analytics

/**
 * The paywall kind reported with paywall events.
 */
enum class PaywallType { inapp }
