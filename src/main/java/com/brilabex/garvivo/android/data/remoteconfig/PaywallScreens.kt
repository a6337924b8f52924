package com.brilabex.garvivo.android.data.remoteconfig

/** The intro screen of a paywall with an intro. */
object IntroScreenConfig : InAppUpsellOnboardingConfig.Screen("intro_screen")

/** The plans screen of a paywall with an intro. */
object PlansScreenConfig : InAppUpsellOnboardingConfig.Screen("plans_screen")
