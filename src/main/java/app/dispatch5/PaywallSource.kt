package app.dispatch5

/**
 * Which kind of paywall the user last came through; reported when the app goes to the background.
 */
enum class PaywallSource { Onboarding, Paywall, InApp }
