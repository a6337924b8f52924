package com.brilabex.garvivo.android.onboarding.permissions.welcome

/**
 * Replaces the data object default "JoinCircleEvent" with "JoinCircle".
 */
data object JoinCircleEvent : WelcomeViewModel.WelcomeEvent() {
    override fun toString(): String = "JoinCircle"
}
