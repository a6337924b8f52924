package gn

import android.app.Activity
import android.graphics.Color
import ui.WindowUtils

/** Window setup shared by the onboarding activities. */
class ActivityHelper {
    /** The screen is drawn under the status bar, whose icons are dark. */
    fun setup(activity: Activity) = WindowUtils.applyStatusBar(activity.window, true)

    /** A white status bar with dark icons above the screen. */
    fun setWhiteStatusBarColor(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        WindowUtils.applyStatusBar(activity.window, true)
    }
}
