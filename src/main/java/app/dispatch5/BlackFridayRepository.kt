package app.dispatch5

import android.content.SharedPreferences
import android.os.SystemClock
import androidx.core.content.edit
import billing2.BillingManager as PremiumManager
import app.promo.BlackFridayCampaign
import app.promo.PurchasePrefs
import com.google.android.gms.tasks.Tasks
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.remoteconfig.BlackFridayPaywall
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.asStateFlow
import app.logger.Logger

/**
 * Process-wide campaign state. Flags and the collapse time live in SharedPreferences; the paywall
 * is cached in memory.
 */
object BlackFridayRepository {

    private val logger = Logger.createCategoryLogger("BlackFridayRepository")

    private const val KEY_BANNER_COLLAPSED_AT = "banner_collapsed_at"
    private const val KEY_PUSH_HANDLED_PREFIX = "push_handled_"
    private val prefsLazy = lazy { PurchasePrefs.prefs }
    private val prefs: SharedPreferences
        get() = prefsLazy.value as SharedPreferences

    /** Instant at which the banner was last collapsed; `null` when never collapsed or cleared. */
    private val bannerCollapsedAtStore = MutableStateFlow(prefs.getLong(KEY_BANNER_COLLAPSED_AT, 0L).takeIf { it > 0 }?.let { Instant.ofEpochMilli(it) })
    val bannerCollapsedAt = bannerCollapsedAtStore.asStateFlow()

    @Volatile
    var initialized = false

    /**
     * The paywall is read from remote config at most once per 10 s.
     */
    private const val PAYWALL_CACHE_TTL_MS = 10_000L
    @Volatile private var cachedPaywall: BlackFridayPaywall? = null
    @Volatile private var lastPaywallFetchMs: Long = 0L

    private const val REMOTE_CONFIG_FETCH_TIMEOUT_MS = 10_000L

    /**
     * Blocks until fetch and activate finish, so it must not run on the main thread. Returns false
     * only when the fetch failed and either activate failed or no fetch time was ever recorded.
     */
    fun fetchRemoteConfig(): Boolean {
        val remoteConfig = RemoteConfigProvider.instance.remoteConfig

        // One 10 s budget covers both steps. The deadline uses elapsedRealtime, so changes to the
        // wall clock do not shorten or stretch it.
        val deadlineMs = SystemClock.elapsedRealtime() + REMOTE_CONFIG_FETCH_TIMEOUT_MS
        val fetched = runCatching {
            Tasks.await(remoteConfig.fetch(), REMOTE_CONFIG_FETCH_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            true
        }.getOrElse { error ->
            logger.warn("Remote config fetch failed: $error")
            false
        }

        var success = true
        run {
            // Second attempt, limited to what is left of the time budget
            val activated = runCatching {
                // Example: if the fetch used 7 s, activate gets 3 s. If the budget is used up, 0
                // is passed instead of a negative timeout.
                val remainingMs = (deadlineMs - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
                Tasks.await(remoteConfig.activate(), remainingMs, TimeUnit.MILLISECONDS)
                true
            }.getOrDefault(false)
            val everFetched = remoteConfig.info.fetchTimeMillis > 0L
            if (!fetched && (!activated || !everFetched)) {
                logger.warn("Remote config values are not loaded (loaded=$activated, ever fetched=$everFetched)")
                success = false
            }
        }

        // Drop the cached paywall so the next [getPaywall] call reads it again.
        lastPaywallFetchMs = 0L
        // The paywall cache is reset on both success and failure.
        return success
    }

    /**
     * Cached snapshot of the Black Friday paywall, read again at most every [PAYWALL_CACHE_TTL_MS].
     */
    fun getPaywall(): BlackFridayPaywall? {
        val now = SystemClock.elapsedRealtime()
        // 0 means never read or reset. Example: after a read at 5_000 ms, a call at 15_000 still
        // uses the cache and a call at 15_001 reads again.
        if (lastPaywallFetchMs == 0L || now - lastPaywallFetchMs > PAYWALL_CACHE_TTL_MS) {
            cachedPaywall = RemoteConfigProvider.instance.universalMonetizeConfig.blackFridayPaywall
            lastPaywallFetchMs = now
        }
        return cachedPaywall
    }

    /**
     * True when the remote paywall is enabled and has a product id.
     */
    fun isPaywallActive(): Boolean {
        val paywall = getPaywall()
        // A paywall with a blank product id counts as inactive.
        return paywall != null && paywall.enabled && productId.isNotBlank()
    }

    fun isInBlackFridayPeriod(now: Instant): Boolean {
        // The period is half-open: it includes the start instant and excludes the end instant.
        return !now.isBefore(BlackFridayCampaign.campaignStartInstant()) && now.isBefore(BlackFridayCampaign.campaignEndInstant())
    }

    fun isCampaignActive(now: Instant): Boolean {
        return isPaywallActive() && isInBlackFridayPeriod(now)
    }

    val productId: String
        get() = getPaywall()?.productId ?: ""

    fun timeUntilEnd(now: Instant): Duration {
        val diff = BlackFridayCampaign.campaignEndInstant().toEpochMilli() - now.toEpochMilli()
        // Clamped so the result is never negative; at or after the end it is zero.
        return diff.coerceAtLeast(0L).toDuration(DurationUnit.MILLISECONDS)
    }

    /**
     * The campaign the paywall analytics report.
     */
    fun campaignId(): String = "black_friday"

    /**
     * The time left, once a second; null while the campaign is not running.
     */
    fun countdown(): Flow<Duration?> = flow {
        while (true) {
            val now = PurchasePrefs.now()
            emit(if (isCampaignActive(now)) timeUntilEnd(now) else null)
            delay(1000L)
        }
    }

    /**
     * Emits when a purchase turns premium on.
     */
    fun purchases(): Flow<Boolean> = PremiumManager.premiumFlow.filter { it }

    val isLoggedIn: Boolean
        get() = !App.instance.storage.loginResponse.UserHash.isNullOrEmpty()

    val isOnboardingCompleted: Boolean
        get() = isLoggedIn && App.instance.storage.preferences.getBoolean("IS_ONBOARDING_COMPLETED", false)

    fun isPushHandled(id: String): Boolean =
        prefs.getBoolean(KEY_PUSH_HANDLED_PREFIX + id, false)

    fun markPushHandled(id: String, reason: String) {
        // commit = true writes synchronously, so the flag is on disk before the log line and the
        // return.
        prefs.edit(commit = true) { putBoolean(KEY_PUSH_HANDLED_PREFIX + id, true) }

        logger.info("Push $id handled: $reason")
    }

    fun clearPushHandled(id: String) {
        prefs.edit(commit = true) { remove(KEY_PUSH_HANDLED_PREFIX + id) }
    }

    fun isExcludedUser(): Boolean {
        return PremiumManager.isPremium()
    }

    /**
     * Whether the banner should currently be shown: the campaign is active now
     * and the user is not excluded (see [isExcludedUser]).
     */
    fun shouldShowBanner(): Boolean {
        val now = PurchasePrefs.now()

        val show = isCampaignActive(now) && !isExcludedUser()

        return show
    }

    fun setBannerCollapsed(collapsed: Boolean) {
        val ts = if (collapsed) PurchasePrefs.now() else null
        // This edit is applied asynchronously, unlike the push flags.
        prefs.edit {
            if (ts == null) {
                remove(KEY_BANNER_COLLAPSED_AT)
            } else {
                putLong(KEY_BANNER_COLLAPSED_AT, ts.toEpochMilli())
            }
        }
        // Set after the preferences edit. Clearing stores null, which removes the key.
        bannerCollapsedAtStore.value = ts
    }

    /** True when the current time falls between [at] (the stored collapse
     *  instant by default) and [at] plus the campaign's long gap. */
    fun isWithinCollapsedWindow(at: Instant? = bannerCollapsedAt.value): Boolean {
        val now = PurchasePrefs.now()
        return at != null && !now.isBefore(at) && now.isBefore(at.plus(BlackFridayCampaign.longGap))
    }
}
