package com.brilabex.garvivo.android.onboarding.permissions.welcome

/**
 * Replaces the data object default "HaveAccountEvent" with "HaveAccount".
 */
data object HaveAccountEvent : WelcomeViewModel.WelcomeEvent() {
    override fun toString(): String = "HaveAccount"
}
