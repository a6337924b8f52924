package upsellstate

/** The upsell onboarding state under the name its fragment uses. */
typealias PaywallUiState = paywallui.PaywallUiState
