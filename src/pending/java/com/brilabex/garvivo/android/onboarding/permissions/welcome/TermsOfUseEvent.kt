package com.brilabex.garvivo.android.onboarding.permissions.welcome

/**
 * Replaces the data object default "TermsOfUseEvent" with "TermsOfUse".
 */
data object TermsOfUseEvent : WelcomeViewModel.WelcomeEvent() {
    override fun toString(): String = "TermsOfUse"
}
