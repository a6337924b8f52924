package app.listeners

import androidx.activity.OnBackPressedCallback

/**
 * Keeps Back from leaving screens that must be finished through their own buttons (terms,
 * permission onboarding, premium, invitation); [kind] names the screen.
 */
class BackPressCallback(enabled: Boolean, val kind: Int) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
    }
}
