package app.countdown

import androidx.lifecycle.ViewModel
import sale.countdown.BlackFridayCountdown

/** The Black Friday countdown state, shared by the dashboard's banners (activity-scoped). */
class CountdownViewModel : ViewModel() {
    /** What the banners show. */
    class UiState(@JvmField val countdown: BlackFridayCountdown?)
}
