package ui

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Window helpers for full-screen screens. */
object WindowUtils {
    /** Draws the screen under the status bar, with dark status bar icons when [lightStatusBar] is set. */
    @JvmStatic
    fun applyStatusBar(window: Window, lightStatusBar: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }
}
