package tracking

import screens.Screen

/** The screen the user was shown last; the onboarding pager reopens on it. */
object ScreenTracker {
    private var screen: Screen? = null

    @JvmStatic
    val currentScreen: Screen?
        get() = screen

    @JvmStatic
    fun setCurrentScreen(screen: Screen) {
        this.screen = screen
    }

    @JvmStatic
    fun logScreen(screen: Screen) = setCurrentScreen(screen)
}
