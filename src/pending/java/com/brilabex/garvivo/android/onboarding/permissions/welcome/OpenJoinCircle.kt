package com.brilabex.garvivo.android.onboarding.permissions.welcome

import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeViewModel.WelcomeEffect

/**
 * Emitted from the join-group link, shown only when showJoinGroupButton is true.
 */
data object OpenJoinCircle : WelcomeEffect()
