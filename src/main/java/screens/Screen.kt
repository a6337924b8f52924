package screens

/** The screens that report themselves to ScreenTracker. */
enum class Screen {
    UPSEll_OB_SCREEN,
    PERMISSION_ONBOARDING_SCREEN,
    ONBOARDING_WELCOME,
    ONBOARDING_PLACE_ALERTS,
    ONBOARDING_INVITE
}

/** The name the onboarding pages use for [Screen]. */
typealias ZoomLevel = Screen
