package onboarding

/** A page of the permission onboarding (PermissionOnboardingActivity.navigateNext). */
enum class OnboardingStep {
    SHOW_WELCOME,
    SHOW_LOCATION_UPDATE,
    SHOW_RATING,
    SHOW_CROSS_PLATFORM,
    SHOW_NOTIFICATION_PERMISSION,
    SHOW_LOCATION_HISTORY,
    SHOW_WEEKLY_LOCATION_SUMMARY,
    SHOW_RESULT_PREVIEW,
}
