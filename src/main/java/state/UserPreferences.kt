package state

/** The name the onboarding pages use for the screen tracker. */
typealias UserPreferences = tracking.ScreenTracker
