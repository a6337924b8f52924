/*
 * Builds the onboarding upsell state once, at construction. It picks the user's country from the
 * device locale and turns the remotely configured product ids into priced display items. It then
 * seeds uiState with two screen names. Afterwards, items follow purchases through
 * PurchaseCollector and are rebuilt each time billing reports CONNECTED. The UI reads state and
 * calls the logging methods. It listens on eventFlow, which receives the whole state when the
 * screen should close.
 */
package app.onboarding.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.Analytics
import app.analytics.events.FactScreenClickedEvent
import app.analytics.events.FactScreenShownEvent
import app.analytics.events.UpsellScreenClickedEvent
import app.analytics.events.UpsellScreenShownEvent
import app.background.IpLocationResolver
import app.background.MemberRepository
import app.billing.BillingManager
import app.billing.ConnectionState
import app.text.PricePeriodFormatter
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.remoteconfig.FactScreen
import com.brilabex.garvivo.android.data.remoteconfig.UpsellScreen
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.CountryLocations
import upsell.FeatureType
import upsell.OnboardingState
import java.util.Locale

class UpsellViewModel : ViewModel() {

    private val billing: BillingManager = BillingManager

    private val store: IpLocationResolver = IpLocationResolver

    private val subscriptions: RemoteConfigProvider = RemoteConfigProvider.instance

    private val priceFormatter = PricePeriodFormatter()

    /**
     * An empty string means no product is waiting. PurchaseCollector compares item ids against
     * this value and resets it once it consumes a match.
     */
    var pendingProductId: String = ""

    /**
     * Public and mutable so that PurchaseCollector can update items and isLoading. UI code reads
     * the read-only state instead.
     */
    val uiState = MutableStateFlow(OnboardingState())

    val state = uiState.asStateFlow()

    /**
     * Default capacity, so each send suspends until a collector of eventFlow receives the state.
     */
    private val events = Channel<OnboardingState>()

    val eventFlow = events.receiveAsFlow()

    /**
     * Lazy, but init reads it at once, so the countries load during construction.
     */
    private val countries by lazy { store.loadCountries() }

    init {
        val user = MemberRepository.currentMember()
        // Matches the device country code ignoring case, so "de" finds "DE". If there is no match,
        // it falls back to the US entry.
        val userCountry = countries.firstOrNull { Locale.getDefault().country.equals(it.code, true) } ?: countries.firstOrNull { Locale.US.country.equals(it.code, true) }!!
        val userLocation = CountryLocations.forCountryCode(userCountry.code)

        val screens = listOf<String>("fact_screen", "upsell_screen")

        val app = App.instance
        val upsellValues = subscriptions.getInAppUpsellOnboardingConfig().products?.mapIndexed { index, product ->
            // The application instance has to be available while building the items
            app!!
            // Only the first configured product shows a discount, fixed at 30 percent.
            val discountPercent = if (index == 0) 30 else 0
            val price: String = billing.getFormattedPrice(product)
            val priceMicros: Long = billing.getPriceAmountMicros(product)
            val strikePrice: String? = if (discountPercent > 0) {
                // The strike price is the undiscounted amount: 6,990,000 micros / (1 - 0.30) gives
                // 9,985,714 micros. This is formatted alongside the real price string.
                priceFormatter.formatPrice((priceMicros / (1 - (discountPercent.toFloat() / 100))).toLong(), price)
            } else {
                null
            }
            OnboardingState.Item(
                productId = product,
                featureType = when {
                    // "history" is tested before "alerts" in all three whens, so an id containing
                    // both keeps a consistent feature, icon and title. Any other id is treated as
                    // the all-in-one product.
                    product.contains("history") -> {
                        FeatureType.LocationHistory
                    }
                    product.contains("alerts") -> {
                        FeatureType.PlaceAlerts
                    }
                    else -> {
                        FeatureType.All
                    }
                },
                iconRes = when {
                    product.contains("history") -> {
                        R.drawable.ic_upsell_30_days_location_history
                    }
                    product.contains("alerts") -> {
                        R.drawable.ic_upsell_unlimited_alerts
                    }
                    else -> {
                        R.drawable.ic_upsell_all_in_one_pro_features
                    }
                },
                titleRes = when {
                    product.contains("history") -> {
                        R.string.thirty_days_location_history
                    }
                    product.contains("alerts") -> {
                        R.string.set_areas_unlimited_alerts
                    }
                    else -> {
                        R.string.all_in_one_pro_features
                    }
                },
                price = price,
                discountPercent = discountPercent,
                strikePrice = strikePrice,
            )
        } ?: emptyList()

        // The flow always starts on "fact_screen".
        val currentScreen = screens.first()

        uiState.update {
            it.copy(
                currentScreen = currentScreen,
                screens = screens,
                userName = user?.name.orEmpty(),
                location = userLocation,
                selectedItem = upsellValues.firstOrNull(),
                items = upsellValues
            )
        }

        // Observe purchases
        viewModelScope.launch(Dispatchers.IO) {
            // collect does not return while the flow is active, so this job runs until
            // viewModelScope is cancelled.
            billing.observePurchases.collect(PurchaseCollector(this@UpsellViewModel))
        }

        // Log shown event only once at init
        logScreenView(currentScreen)

        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels an unfinished refresh when a newer connection state arrives.
            // States other than CONNECTED do nothing.
            billing.observeBillingConnection.collectLatest { state ->
                if (state != ConnectionState.CONNECTED) return@collectLatest
                // Takes the purchase list current at this connection, one snapshot per connect,
                // and reattaches purchases by first product id, as PurchaseCollector does.
                val purchases = billing.observePurchases.first()
                uiState.update { uiState ->
                    val list = uiState.items.mapNotNull {
                        val purchase = purchases.firstOrNull { p -> p.products.first() == it.productId }
                        OnboardingState.Item(
                            productId = it.productId,
                            titleRes = it.titleRes,
                            iconRes = it.iconRes,
                            price = it.price,
                            strikePrice = it.strikePrice,
                            discountPercent = it.discountPercent,
                            featureType = it.featureType,
                            purchase = purchase,
                        )
                    }
                    uiState.copy(items = list)
                }
                billing.checkSubscriptionStatus(null, localCheck = false)
            }
        }

        // Set on every construction, before either async job has produced anything.
        AppPreferences.getInstance(App.instance).preferences.edit().putBoolean("upsell_shown", true).apply()
    }

    /**
     * Screen names are compared with the remote-config screen names. Any other name logs nothing.
     */
    fun logScreenView(currentScreen: String) {
        // init passes "fact_screen", so a shown event is logged only if FactScreen.name has that
        // value.
        val event = when (currentScreen) {
            FactScreen.name -> FactScreenShownEvent
            UpsellScreen.name -> UpsellScreenShownEvent
            else -> null
        }
        event?.let { Analytics.log(it) }
    }

    /**
     * Logs the answer against the current screen without changing any state.
     */
    fun submitAnswer(answer: String) {
        val currentScreen = uiState.value.currentScreen
        val event = when (currentScreen) {
            FactScreen.name -> FactScreenClickedEvent(answer)
            UpsellScreen.name -> UpsellScreenClickedEvent(answer)
            else -> null
        }
        event?.let { Analytics.log(it) }
    }

    fun onCloseClicked() {
        viewModelScope.launch {
            // Launched so that the caller does not suspend while the rendezvous send waits for the
            // UI to receive.
            events.send(uiState.value)
        }
    }
}
