/*
 * Stateless effect value that WelcomeContent sends when the policy link in its description is
 * tapped.
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome

import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeViewModel.Effect as WelcomeEffect

internal data object PrivacyPolicy : WelcomeEffect()
