package onboarding

import com.brilabex.garvivo.android.utils.RemoteConfigProvider

/**
 * The permission onboarding's steps in order, as app.arrival.OnboardingPermissions builds them from
 * the remote "permissions" config: location updates always, then each page the config turns on.
 * [index] stays -1 until the first step is shown.
 */
class OnboardingFlow {
    var index = -1

    val steps: List<OnboardingStep>

    init {
        val p = RemoteConfigProvider.instance.getUniversalMonetizeConfig().permissions
        steps = listOfNotNull(
            OnboardingStep.SHOW_LOCATION_UPDATE,
            OnboardingStep.SHOW_RATING.takeIf { p?.reviews == true },
            OnboardingStep.SHOW_LOCATION_HISTORY.takeIf { p?.locationHistory == true },
            OnboardingStep.SHOW_RESULT_PREVIEW.takeIf { p?.resultPreview == true },
            OnboardingStep.SHOW_CROSS_PLATFORM.takeIf { p?.crossPlatform == true },
            OnboardingStep.SHOW_NOTIFICATION_PERMISSION.takeIf { p?.notifications == true },
            OnboardingStep.SHOW_WEEKLY_LOCATION_SUMMARY.takeIf { p?.weeklyLocationSummary == true },
        )
    }
}
