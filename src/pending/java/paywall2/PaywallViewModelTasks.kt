package paywall2

import billing2.BillingManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.utils.PreferencesHelper
import kotlinx.coroutines.flow.update
import paywallmodel.ClosePaywall
import paywallmodel.ShowLockerOffer

// Stores the loaded offer in the state when one is available.
suspend fun PaywallViewModel.loadOffer() {
    // A null offer keeps whatever offer the state already holds.
    val offer = offerRepository.fetchOffer()
    if (offer != null) {
        state.update { it.copy(offer = offer) }
    }
}

// Moves to the next screen; after the last one either shows the locker offer or closes the paywall.
suspend fun PaywallViewModel.showNextScreen() {
    val current = state.value
    val screens = current.screens
    val index = screens.indexOf(current.currentScreen)
    // If the current screen is not in the list, nothing changes and no event is sent.
    if (index < 0) {
        return
    }
    val nextIndex = index + 1
    // Past the last screen, the locker offer appears only when its preference flag is set and the
    // user is not premium.
    if (nextIndex >= screens.size) {
        val storage = PreferencesHelper.getInstance(App.instance)
        val premium = BillingManager.isPremium()
        if (storage.preferences.getBoolean("in_app_locker_offer", false) && !premium) {
            events.send(ShowLockerOffer)
        } else {
            events.send(ClosePaywall)
        }
    } else {
        val nextScreen = screens[nextIndex]
        state.update { it.copy(isLoading = false, currentScreen = screens[nextIndex]) }
        PaywallViewModel.trackScreen(nextScreen)
    }
}
