/*
 * Runs one delayed startup action for the map screen, chosen by mode. Mode 0 waits five minutes,
 * then refreshes member data. Mode 1 waits three seconds and may raise the firmware settings
 * guide. Mode 2 waits one second and fires a web-link event. Any other mode waits two seconds and
 * sets whether the map banner is visible. Each result reaches the owner's observable fields
 * through setValue, so the caller only needs to launch run in a coroutine.
 */
package app.dashboard

import app.dispatch5.MemberManager
import app.dispatch5.PromptConditions
import app.dispatch5.WebToAppLink
import app.util.AppHelpers
import billing2.BillingManager
import com.facebook.applinks.b_2
import com.google.android.ump.UserMessagingPlatform
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay

class DashboardStartupTask(
    private val mode: Int,
    private val owner: MapViewModel,
) {
    suspend fun run() {
        when (this.mode) {
            0 -> {
                // If the coroutine is cancelled during this wait, delay throws
                // CancellationException and the refresh never runs.
                delay(5.minutes)
                owner.refreshMemberData()
            }
            1 -> {
                delay(3000L)
                val app = owner.resourceProvider
                val userPrefs = owner.storage
                // The guide is considered only when no web link is pending, the check-in flag is
                // set, background location is granted and the firmware settings have not been
                // recorded as changed.
                if (!WebToAppLink.isReady() && owner.checkinFlag && AppHelpers.hasBackgroundLocation(app.getContext()) &&
                    !userPrefs.prefs.getBoolean("proble_firmwares_settings_changed", false)) {
                    val ctxManuf = app.getContext()
                    // Samsung experience devices, devices matched by b_2.E() or MIUI builds with a "V" version name
                    val showBatteryIssueGuide =
                        (ctxManuf != null && (ctxManuf.getPackageManager().hasSystemFeature(
                            "com.samsung.feature.samsung_experience_mobile")
                            || ctxManuf.getPackageManager().hasSystemFeature(
                                "com.samsung.feature.samsung_experience_mobile_lite"
                            ))) ||
                        b_2.E() ||
                        b_2.A("ro.miui.ui.version.name")?.startsWith("V") == true
                    // The session count must be greater than five: a count of 5 shows nothing and
                    // a count of 6 can show the guide.
                    if (showBatteryIssueGuide && !PromptConditions.shouldShowInvite() &&
                        userPrefs.prefs.getInt("SESSION_COUNT", 0) > 5) {
                        owner.firmwareSettingsGuide.setValue(true);
                    }
                }
            }
            2 -> {
                delay(1000.milliseconds)
                if (WebToAppLink.isReady()) {
                    val pending = WebToAppLink.pendingPayload
                    val currentUser = MemberManager.getOwnMember();
                    // The payload is compared with the own member's email. If the payload is null
                    // and there is no own member, both sides are null, so this branch is taken as
                    // well.
                    if (pending == currentUser?.getEmail()) {
                        if (BillingManager.isPremium()) {
                            owner.webLinkPremiumEvent.setValue(true)
                            return
                        }
                        owner.webLinkEvent.setValue(true)
                        return
                    }
                    // A payload that does not match still raises the plain event. Only a matching
                    // payload for a premium user raises the premium event.
                    owner.webLinkEvent.setValue(true);
                    return
                }
                return
            }
            else -> {
                delay(2000.milliseconds)
                val live = owner.mapBannerVisible
                val adsAllowed = RemoteConfigProvider.getInstance().getAdsConfig()
                val consentInfo = UserMessagingPlatform.getConsentInformation(App.instance)
                val ready = consentInfo.canRequestAds();
                val premium = BillingManager.isPremium()
                // The banner is shown only when consent allows ad requests, the user is not
                // premium and remote config enables it. Any false hides it.
                live.setValue(ready && !premium && adsAllowed.isMapBannerEnabled())
                return
            }
        }
    }
}
