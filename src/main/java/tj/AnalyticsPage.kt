package tj

/** The pages the older analytics calls report. */
enum class AnalyticsPage(val eventName: String) {
    onboardingAlerts("onboarding_alerts"),
}
