package com.brilabex.garvivo.android.onboarding.permissions.welcome

/**
 * Replaces the data object default "ContinueEvent" with "Continue".
 */
data object ContinueEvent : WelcomeViewModel.WelcomeEvent() {
    override fun toString(): String = "Continue"
}
