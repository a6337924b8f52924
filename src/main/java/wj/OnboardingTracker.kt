package wj

import com.brilabex.garvivo.android.App

/** Counts the onboarding screens shown; the count is the step sent with the onboarding events. */
object OnboardingTracker {
    fun displayed() = App.getInstance().userSession.incrementOnboardingScreen()
}
