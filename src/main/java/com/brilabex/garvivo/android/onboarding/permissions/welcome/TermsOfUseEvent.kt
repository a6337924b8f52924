/*
 * Stateless singleton WelcomeViewModel event whose toString gives "TermsOfUse" instead of the
 * default "TermsOfUseEvent".
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome

internal data object TermsOfUseEvent : WelcomeViewModel.Event() {
    override fun toString(): String = "TermsOfUse"
}
