/*
 * Runs one delayed startup check chosen by variant and then pushes its result into a
 * DashboardViewModel state holder. Variant 0 waits five minutes and calls onStartupDelayElapsed.
 * Variant 1 waits 3 s and may flag groupOptionsState. Variant 2 waits 1 s and, if there is a
 * web-to-app session, flags groupCodeState or groupNameState. Any other variant waits 2 s and sets
 * extraState. Because execute suspends, it must run inside a coroutine, and cancelling it during a
 * delay skips the update.
 */
package app.dashboard

import app.background.MemberRepository
import app.background.PhoneLoginCheck
import app.background.WebToAppSession
import app.billing.BillingManager
import app.device.DeviceInfo
import app.location.LocationUtils
import app.model.DashboardStateHolder
import com.google.android.ump.UserMessagingPlatform
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class StartupAdsCoroutine(
    private val variant: Int,
    private val viewModel: DashboardViewModel
) {
    suspend fun execute() {
        when (variant) {
            0 -> {
                delay(5.toDuration(DurationUnit.MINUTES))
                viewModel.onStartupDelayElapsed()
            }
            1 -> {
                val storage = viewModel.storage
                val resourceProvider = viewModel.resourceProvider
                delay(3000L)
                // All four conditions must hold: no web-to-app session, logged in, location
                // permission granted and the named preference not set.
                val successPremium = !WebToAppSession.hasSession() && viewModel.isLoggedIn && LocationUtils.hasLocationPermission(resourceProvider.getContext()) && !storage.prefs.getBoolean("proble_firmwares_settings_changed", false)

                // A null context counts as no match.
                val isSamsung = resourceProvider.getContext().let { context ->
                    context != null && (
                            context.packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile") ||
                                    context.packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")
                            )
                }

                // Tries the vendor features first, then DeviceInfo.isKnownProblemDevice, then
                // whether the named system property contains "V"; a missing property gives false.
                val miuiStyleOrSamsung = if (isSamsung) {
                    isSamsung
                } else {
                    val first = DeviceInfo.isKnownProblemDevice()
                    if (first) {
                        first
                    } else {
                        val second = DeviceInfo.getSystemProperty("ro.miui.ui.version.name")
                        second?.contains("V") == true
                    }
                }

                // Needs an unfinished phone login and a session count strictly above 5, so a count
                // of 6 passes and a count of 5 does not.
                val fireSomething = if (successPremium && miuiStyleOrSamsung) {
                    val second = PhoneLoginCheck.isCompleted()
                    !second && storage.prefs.getInt("SESSION_COUNT", 0) > 5
                } else {
                    false
                }
                // Only a true result is pushed; false leaves groupOptionsState untouched.
                if (fireSomething) {
                    (viewModel.groupOptionsState.value as DashboardStateHolder).update(fireSomething)
                }
            }
            2 -> {
                delay(1000.toDuration(DurationUnit.MILLISECONDS))
                if (WebToAppSession.hasSession()) {
                    val deprecatedRegistrationCode = WebToAppSession.email
                    val member = MemberRepository.currentMember()
                    // If the session email and the member's email are both null, or there is no
                    // member and no email, this equality still holds.
                    if (deprecatedRegistrationCode == member?.email) {
                        val billingManager = BillingManager
                        // A matching email with premium flags groupCodeState; without premium, or
                        // with a mismatched email, groupNameState is flagged.
                        if (billingManager.hasPremium()) {
                            (viewModel.groupCodeState.value as DashboardStateHolder).update(true)
                        } else {
                            (viewModel.groupNameState.value as DashboardStateHolder).update(true)
                        }
                    } else {
                        (viewModel.groupNameState.value as DashboardStateHolder).update(true)
                    }
                }
            }
            else -> {
                delay(2000.toDuration(DurationUnit.MILLISECONDS))
                val stateHolder = viewModel.extraState.value as DashboardStateHolder
                val adsConfig = RemoteConfigProvider.instance.adsConfig
                val canRequest = UserMessagingPlatform.getConsentInformation(App.instance).canRequestAds()
                val hasPremium = BillingManager.hasPremium()
                // Unlike variant 1, this branch always writes the holder: true only when ads may
                // be requested, there is no premium and the map banner is enabled.
                stateHolder.update(canRequest && !hasPremium && adsConfig.isMapBannerEnabled)
            }
        }
    }
}
