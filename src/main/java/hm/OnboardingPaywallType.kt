package hm

/** The onboarding screens and paywalls the flow repository records; value is the name sent with analytics. */
enum class OnboardingPaywallType(val value: String) {
    FAMIO_ONBOARDING_PAYWALL("famio_onboarding_paywall"),
    QUIZ_ONBOARDING_PAYWALL("quiz_onboarding_paywall"),
    ONBOARDING_SCREEN("onboarding_screen"),
    ONBOARDING_WELCOME("onboarding_welcome"),
    ONBOARDING_CREATING_PROFILE("onboarding_creating_profile"),
    INVISIBLE_PROMO("invisible_promo"),
}
