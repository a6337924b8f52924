package com.brilabex.garvivo.android.onboarding.permissions.welcome

import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeViewModel.WelcomeEffect

/**
 * Emitted when the user taps the Continue button on the welcome screen.
 */
data object Continue : WelcomeEffect()
