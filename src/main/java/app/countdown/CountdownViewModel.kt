package app.countdown

import analytics.events.Analytics
import analytics.events.BannerClosed
import androidx.lifecycle.ViewModel
import app.dispatch5.BlackFridayRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.Instant
import kotlin.time.Duration
import sale.countdown.BlackFridayCountdown

/** The Black Friday countdown state, shared by the dashboard's banners (activity-scoped). */
class CountdownViewModel : ViewModel() {
    /** What the banners show. */
    class UiState(@JvmField val countdown: BlackFridayCountdown?)

    /** The time left in the campaign; null while no campaign runs. */
    val timeLeft = MutableStateFlow<Duration?>(null)

    /** Updates timeLeft once a second, for as long as the calling coroutine runs. */
    suspend fun tick() {
        while (true) {
            val now = Instant.now()
            timeLeft.value = if (BlackFridayRepository.isCampaignActive(now)) BlackFridayRepository.timeUntilEnd(now) else null
            delay(1000L)
        }
    }

    /** The user closes the banner: it collapses and stays collapsed. */
    fun onBannerClosed() {
        Analytics.track(BannerClosed)
        BlackFridayRepository.setBannerCollapsed(true)
    }

    /** The collapsed banner is tapped: it opens again. */
    fun onBannerExpanded() = BlackFridayRepository.setBannerCollapsed(false)
}
