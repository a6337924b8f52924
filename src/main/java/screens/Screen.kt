package screens

/** The screens that report themselves to ScreenTracker. */
enum class Screen {
    UPSEll_OB_SCREEN,
    PERMISSION_ONBOARDING_SCREEN
}
