/*
 * Stateless effect value that WelcomeContent sends when the optional join-group text is tapped.
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome

import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeViewModel.Effect as WelcomeEffect

internal data object OpenJoinCircle : WelcomeEffect()
