/*
 * Builds the state for a short onboarding upsell flow and sends one-off events to the screen. At
 * construction it picks a country, turns the remote-config product IDs into display models, starts
 * on the first screen and logs that it was shown. It also watches the billing account so the
 * upsell can be closed once the account is premium. Later answers pass through onAction, which
 * either moves to the next screen or, on the last one, requests a purchase or closes the upsell.
 */
package paywall2

import analytics.events.Analytics
import analytics.events.FactScreenClickedEvent
import analytics.events.FactScreenShownEvent
import analytics.events.UpsellScreenClickedEvent
import analytics.events.UpsellScreenShownEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch5.IpLocationProvider
import app.dispatch5.MemberSession
import billing2.BillingManager
import com.moloco.sdk.internal.publisher.r0_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.remoteconfig.FactScreen
import com.brilabex.garvivo.android.data.remoteconfig.UpsellScreen
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.utils.UserPreferences
import formatting.DiscountFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paywallui.PaywallUiState
import paywallui.ProductType
import java.util.Locale

class UpsellViewModel : ViewModel() {
    private val _uiStateFlow = MutableStateFlow(PaywallUiState())
    val uiStateFlow: StateFlow<PaywallUiState> = _uiStateFlow.asStateFlow()
    /**
     * A default Channel has no buffer, so each send suspends until a collector takes the event,
     * and every event reaches only one collector. This is why the sends below run inside
     * coroutines.
     */
    private val _eventFlow = Channel<PaywallEvent>()
    val eventFlow: Flow<PaywallEvent> = _eventFlow.receiveAsFlow()
    private val countries: List<Country> by lazy { App.instance.countryList }

    var selectedAnswer: String = ""

    val priceHelper = BillingManager
    val billingHelper = BillingManager
    private val remoteConfig = RemoteConfigProvider.instance
    private val discountFormatter = DiscountFormatter()

    init {
        val ownMember = MemberSession.ownMember()
        // The device locale's country is tried first, then the US entry from the same list.
        val selectedCountry = countries.firstOrNull { it.isoCode.equals(Locale.getDefault().country, ignoreCase = true) }
            ?: countries.firstOrNull { it.isoCode.equals(Locale.US.country, ignoreCase = true) }!!
        val detectedCountry = r0_2.B(selectedCountry.isoCode)
        val screens = listOf("fact_screen", "upsell_screen")
        val onboardingConfig = remoteConfig.getInAppUpsellOnboardingConfig()
        // A missing products list in the config becomes an empty list, leaving nothing selected.
        val priceProducts = onboardingConfig.products?.mapIndexed { index, currentProduct ->
            // Only the first product is offered at a discount; the original price is derived from its current one.
            val discount = if (index == 0) 30 else 0
            val price = priceHelper.getFormattedPrice(currentProduct)
            val priceMicros = priceHelper.getPriceMicros(currentProduct)
            // The original price reverses the discount. With a 30% discount and 7,000,000 price
            // micros, the value is 7,000,000 / 0.7, about 10,000,000 micros. That is then
            // formatted using the current price string.
            val originalPrice =
                if (discount > 0) discountFormatter.format((priceMicros / (1f - discount / 100f)).toLong(), price) else null
            // Types, labels and icons are all chosen by substring, with "history" checked before
            // "alerts", so an ID containing both counts as location history.
            val productType = when {
                currentProduct.contains("history") -> ProductType.LocationHistory
                currentProduct.contains("alerts") -> ProductType.PlaceAlerts
                else -> ProductType.All
            }
            PaywallUiState.ProductUiModel(
                currentProduct,
                when {
                    currentProduct.contains("history") -> R.string.thirty_days_location_history
                    currentProduct.contains("alerts") -> R.string.set_areas_unlimited_alerts
                    else -> R.string.all_in_one_pro_features
                },
                when {
                    currentProduct.contains("history") -> R.drawable.ic_upsell_30_days_location_history
                    currentProduct.contains("alerts") -> R.drawable.ic_upsell_unlimited_alerts
                    else -> R.drawable.ic_upsell_all_in_one_pro_features
                },
                price,
                originalPrice,
                discount,
                productType,
            )
        } ?: emptyList()
        // The flow always starts on the first listed screen, "fact_screen".
        val screen = screens.first()
        _uiStateFlow.update {
            it.copy(
                screen = screen,
                screens = screens,
                chosenId = ownMember?.name ?: "",
                detectedCountry = detectedCountry,
                selected = priceProducts.firstOrNull(),
                products = priceProducts,
            )
        }
        // Announces the initially selected product. With no products, it sends an empty ID and
        // false.
        viewModelScope.launch(Dispatchers.IO) {
            val selected = _uiStateFlow.value.selected
            _eventFlow.send(
                PaywallEvent.SelectedProductChanged(
                    selected?.productId ?: "",
                    selected?.isLifetime ?: false
                )
            )
        }
        trackScreen(screen)
        // Each value the billing account emits triggers a premium check, and a premium account
        // closes the upsell with true.
        viewModelScope.launch(Dispatchers.IO) {
            billingHelper.billingAccount()
                .catch {
                }.collect {
                    if (billingHelper.isBillingAccountPremium()) {
                        _eventFlow.send(
                            PaywallEvent.UpsellClosed(
                                true,
                            )
                        )
                    }
                }
        }
        // The upsell is marked as shown as soon as this model is created, whether or not the user
        // goes on to answer.
        UserPreferences.getInstance(App.instance)
            .prefs.edit()
            .putBoolean("upsell_shown", true)
            .apply()
    }

    /**
     * Only names equal to FactScreen.name or UpsellScreen.name log a shown event; any other name
     * logs nothing.
     */
    fun trackScreen(currentScreen: String) {
        when (currentScreen) {
            FactScreen.name -> Analytics.log(FactScreenShownEvent)
            UpsellScreen.name -> Analytics.log(UpsellScreenShownEvent)
        }
    }

    /**
     * The click event is chosen by the screen currently in state, so this must run before the
     * screen advances.
     */
    fun submitAnswer(answer: String) {
        when (_uiStateFlow.value.screen) {
            FactScreen.name -> {
                Analytics.log(FactScreenClickedEvent(answer))
            }

            UpsellScreen.name -> Analytics.log(UpsellScreenClickedEvent(answer))
        }
    }

    /**
     * Closing by the user sends false, which tells this apart from the premium-driven close that
     * sends true.
     */
    fun onDismiss() {
        viewModelScope.launch {
            _eventFlow.send(
                PaywallEvent.UpsellClosed(
                    false,
                )
            )
        }
    }

    /** The state under the name the onboarding fragment collects. */
    val uiState: StateFlow<PaywallUiState> get() = uiStateFlow

    /**
     * An answer on the current screen is logged and the next screen shown, with its own shown
     * event; on the last screen "continue" buys the selected product and any other answer closes
     * the upsell.
     */
    fun onAction(answer: String) {
        submitAnswer(answer)
        val state = _uiStateFlow.value
        // With screens [fact_screen, upsell_screen], the first screen gives index 0 and next
        // becomes upsell_screen. On the last screen, getOrNull(2) gives null. A screen that is not
        // in the list gives index -1, so next becomes the first screen.
        val next = state.screens.getOrNull(state.screens.indexOf(state.screen) + 1)
        val selected = state.selected
        // A purchase is requested only on the last screen, only for the answer "continue", and
        // only when a product is selected. Any other answer on the last screen dismisses the
        // upsell.
        if (next == null && answer == "continue" && selected != null) {
            viewModelScope.launch { _eventFlow.send(PaywallEvent.Purchase(selected.productId)) }
        } else if (next == null) {
            onDismiss()
        } else {
            // The state is updated before tracking, so the shown event matches the screen now in
            // state.
            _uiStateFlow.update { it.copy(screen = next) }
            trackScreen(next)
        }
    }
}
