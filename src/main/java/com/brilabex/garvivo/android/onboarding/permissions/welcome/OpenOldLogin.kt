/*
 * Stateless effect value that WelcomeContent sends when its secondary account button is pressed.
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome

import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeViewModel.Effect as WelcomeEffect

internal data object OpenOldLogin : WelcomeEffect()
