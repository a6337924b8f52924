package app.listeners

import androidx.activity.OnBackPressedCallback

/**
 * Swallows Back on screens that are left only through their own buttons: new terms, the
 * onboarding permissions, the paywall host and the invitation screen (kind tells them apart).
 */
class BackPressCallback(enabled: Boolean, private val kind: Int) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = Unit
}
