package paywall2

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.utils.CountryUtils

/** What the upsell onboarding tells its host: the product to buy changed, the product to buy now, or the upsell closed (purchased or not). */
sealed class PaywallEvent {
    data class SelectedProductChanged(val productId: String, val isLifetime: Boolean) : PaywallEvent()
    data class Purchase(val productId: String) : PaywallEvent()
    data class UpsellClosed(val purchased: Boolean) : PaywallEvent()
}

/** The countries with their phone codes, in the device language. */
val App.countryList: List<Country> get() = CountryUtils.loadCountries(this)
