package pages

/** The onboarding pager's default page set under the name OnboardingActivity uses. */
typealias PageList = com.brilabex.garvivo.android.onboarding.properties.BasicOnboardingProperties
