/*
 * Stateless singleton WelcomeViewModel event whose toString gives "PrivacyPolicy" instead of the
 * default "PrivacyPolicyEvent".
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome

internal data object PrivacyPolicyEvent : WelcomeViewModel.Event() {
    override fun toString(): String = "PrivacyPolicy"
}
