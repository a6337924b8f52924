package com.brilabex.garvivo.android.onboarding.permissions.welcome

/**
 * Replaces the data object default "PrivacyPolicyEvent" with "PrivacyPolicy".
 */
data object PrivacyPolicyEvent : WelcomeViewModel.WelcomeEvent() {
    override fun toString(): String = "PrivacyPolicy"
}
