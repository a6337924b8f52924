package onboardingconfig

/** The onboarding pages' properties under the name the pager adapter uses. */
typealias OnboardingProperties = com.brilabex.garvivo.android.onboarding.properties.OnboardingProperties
