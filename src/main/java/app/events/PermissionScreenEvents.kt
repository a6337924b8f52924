package app.events

import analytics.events.Analytics
import analytics.events.PermissionScreenClickedEvent

/** The events of the critical permissions screen. */
object PermissionScreenEvents {
    /** The user leaves the screen with Continue. */
    fun onContinue() = Analytics.track(PermissionScreenClickedEvent("continue"))
}
