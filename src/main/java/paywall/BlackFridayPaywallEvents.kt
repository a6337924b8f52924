package paywall

/**
 * What the user does on the Black Friday paywall screen; the view model's onEvent handles it.
 */
sealed interface BlackFridayPaywallEvent {
    data object NextClicked : BlackFridayPaywallEvent
    data object CloseClicked : BlackFridayPaywallEvent
    data object PrivacyPolicyClicked : BlackFridayPaywallEvent
    data object TermsOfUseClicked : BlackFridayPaywallEvent
}

/**
 * One-off effects of the Black Friday paywall, carried out by its fragment (EventCollector kind 4).
 */
internal sealed interface PaywallEvent

internal data object ClosePaywall : PaywallEvent

internal data object OpenPrivacy : PaywallEvent

internal data object OpenTerms : PaywallEvent
