package analytics.events

/** The onboarding variant stored under ONBOARDING_FLOW and sent with analytics events. */
enum class OnboardingFlow(val value: String) {
    DEFAULT("default"),
    DEFAULT_SIGNUP("default_signup"),
    DEFAULT_SIGIN("default_signin"),
    PERMISSIONS("permissions"),
    HUSBAND("husband"),
    WIFE("wife"),
}
