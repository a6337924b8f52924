package com.brilabex.garvivo.android.onboarding.permissions.welcome

import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeViewModel.WelcomeEffect

/**
 * Emitted from the existing-account button on the welcome screen.
 */
data object OpenOldLogin : WelcomeEffect()
