package tracking

/** Where a new user is in the first-run flow. */
enum class FlowStage {
    Onboarding,
    Paywall,
}
