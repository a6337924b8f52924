package statusbar

import android.graphics.Color
import androidx.fragment.app.Fragment

/**
 * How a screen colours the status bar above it.
 */
enum class StatusBarColorMode { TRANSPARENT }

fun Fragment.setStatusBarColor(mode: StatusBarColorMode) {
    when (mode) {
        StatusBarColorMode.TRANSPARENT -> activity?.window?.statusBarColor = Color.TRANSPARENT
    }
}
