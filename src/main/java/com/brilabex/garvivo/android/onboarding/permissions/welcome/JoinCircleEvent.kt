/*
 * Stateless singleton WelcomeViewModel event whose toString gives "JoinCircle" instead of the
 * default "JoinCircleEvent".
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome

internal data object JoinCircleEvent : WelcomeViewModel.Event() {
    override fun toString(): String = "JoinCircle"
}
