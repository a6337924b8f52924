package tracking

import screens.Screen

/** The screen the user was shown last. */
object ScreenTracker {
    @JvmStatic
    var currentScreen: Screen? = null
        private set

    @JvmStatic
    fun logScreen(screen: Screen) {
        currentScreen = screen
    }
}
