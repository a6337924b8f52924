package com.brilabex.garvivo.android.onboarding.permissions.welcome

import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeViewModel.WelcomeEffect

/**
 * Emitted when the user taps the "policy" annotated range of the legal text.
 */
data object PrivacyPolicy : WelcomeEffect()
