/*
 * Stateless singleton WelcomeViewModel event whose toString gives "HaveAccount" instead of the
 * default "HaveAccountEvent".
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome

internal data object HaveAccountEvent : WelcomeViewModel.Event() {
    override fun toString(): String = "HaveAccount"
}
