/*
 * Stateless singleton WelcomeViewModel event whose toString gives "Continue" instead of the data
 * object's default "ContinueEvent".
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome

internal data object ContinueEvent : WelcomeViewModel.Event() {
    override fun toString(): String = "Continue"
}
