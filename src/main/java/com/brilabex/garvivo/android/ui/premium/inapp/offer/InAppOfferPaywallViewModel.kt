/*
 * Drives an in-app discount offer paywall. On creation it reads the first offer product from
 * remote config, turns the store's price for it into display texts and publishes them through a
 * state flow, then logs a screen view. The store price is taken as the discounted one, and a
 * pre-discount price is rebuilt from it using a 17 or 33 percent rate. Every emission of the
 * billing premium flow is forwarded to the screen as a Close effect through a channel. Click
 * analytics are logged only when trackClick is called.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer

import analytics.events.Analytics
import analytics.events.InviteSource
import analytics.events.OfferClickEvent
import analytics.events.ScreenViewEvent
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing2.BillingManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.utils.UserPreferences
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.logBilling
import app.text.PricePeriodFormatter
import text.UiText
import theme.closeButtonColor

class InAppOfferPaywallViewModel : ViewModel() {
    val paywallSource = InviteSource.IN_APP
    private val source = paywallSource
    val billingManager = BillingManager
    private val billing = billingManager
    private val sourceLabel by lazy { "archive_explore_offer" }
    /**
     * Resolved on first use, inside initSubscription. When the config, offer or product list is
     * missing, orEmpty yields an empty id and the fallback state is used.
     */
    private val productId by lazy {
        RemoteConfigProvider.instance.inAppPaywallConfig?.offer?.products?.firstOrNull().orEmpty()
    }
    val screenName = "offer"

    data class UiState(
        val closeColor: Color? = null,
        val isCloseClickable: Boolean = true,
        val subscription: Subscription? = null
    )

    data class Subscription(
        val productId: String,
        val title: UiText,
        val price: UiText?,
        val discountedPrice: UiText?,
        val weeklyPrice: UiText?,
        val discount: Int? = null,
    )

    sealed class Event {
        data object ContinueClicked : Event()
        data object SkipClicked : Event()
        data object PolicyClicked : Event()
        data object TermsClicked : Event()
    }

    sealed class Effect {
        data class Close(val isPremium: Boolean) : Effect()
        data class LaunchPurchase(val productId: String) : Effect()
        data object OpenPrivacyPolicy : Effect()
        data object OpenTermsOfUse : Effect()
    }

    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Created with default capacity, so send suspends until the screen collects, and receiveAsFlow
     * hands each effect to a single collector.
     */
    val effectChannel = Channel<Effect>()
    fun variant(): String = sourceLabel

    val effects = effectChannel.receiveAsFlow()

    init {
        // Runs on IO for the view model's lifetime, and each premium value, true or false, becomes
        // a Close effect carrying it.
        viewModelScope.launch(context = Dispatchers.IO) {
            billing.premiumFlow.collect { isPremium ->
                effectChannel.send(Effect.Close(isPremium))
            }
        }
        initSubscription()
        trackScreenView()
    }

    private fun trackScreenView() {
        Analytics.log(
            ScreenViewEvent(
                source = source.name.lowercase(Locale.ROOT),
                screen = screenName,
                detail = variant()
            )
        )
    }

    private fun initSubscription() {
        val config = RemoteConfigProvider.instance.inAppPaywallConfig
        if (config == null || config.products.isEmpty() || productId.isEmpty()) {
            logBilling("InAppOfferPaywallViewModel initSubscription no products found in config")
            // Replaces the whole state and leaves no subscription, so only the close button has
            // data.
            mutableState.update {
                UiState(
                    closeColor = closeButtonColor()
                )
            }
            return
        }

        // Inside the formatter's scope the store price is the discounted amount, and the
        // pre-discount price is derived from it. The weekly line is dropped for weekly products.
        val (title, price, weeklyPriceText) = PricePeriodFormatter.run {
            val app = App.instance
            val discountPrice = BillingManager.getFormattedPrice(productId)
            // With a "$9.99" store price and 33 percent, this yields "$14.91".
            val fullPrice = calculateDiscountedPrice(discountPrice, currentDiscount())
            val isWeeklySubscription = BillingManager.isWeeklyProduct(productId)
            val weeklyText = UiText.DynamicString(
                app.getString(
                    R.string.one_week_price,
                    perUnitPrice(
                        BillingManager.getPriceMicros(productId),
                        discountPrice,
                        BillingManager.getMostExpensiveBillingPeriod(productId)
                    )
                )
            )
            val period = periodTitle(
                app,
                BillingManager.getMostExpensiveBillingPeriod(productId)
            ).lowercase(Locale.ROOT)
            // billed_offer receives the period, the pre-discount price and the store price in that
            // order.
            val billedText = UiText.DynamicString(
                app.getString(R.string.billed_offer, period, fullPrice, discountPrice)
            )
            Triple(
                billedText,
                UiText.DynamicString(fullPrice),
                if (isWeeklySubscription) null else weeklyText
            )
        }
        val firstAvailableProduct = Subscription(
            productId = productId,
            title = title,
            price = price,
            discountedPrice = UiText.DynamicString(BillingManager.getFormattedPrice(productId)),
            weeklyPrice = weeklyPriceText,
            discount = currentDiscount(),
        )
        // Like the fallback, this replaces the state instead of merging with it.
        mutableState.update {
            UiState(
                closeColor = closeButtonColor(),
                isCloseClickable = true,
                subscription = firstAvailableProduct
            )
        }
    }

    // 17 % once the locker offer has ended, 33 % until then
    private fun currentDiscount(): Int =
        if (UserPreferences(App.instance).inAppLockerOfferEndTime < System.currentTimeMillis()) 17 else 33

    // Derives the price before discount from a discounted price string, keeping its currency symbol
    private fun calculateDiscountedPrice(discountPrice: String, discount: Int): String {
        // Everything but digits, commas and dots counts as the symbol, so "4,99 €" gives "€" and
        // multi-letter symbols stay whole.
        val currencySymbol = discountPrice.replace(Regex("[0-9,\\.]"), "").trim()
        var cleanedPrice = discountPrice.replace(Regex("[^0-9,\\.]"), "").trim()

        // A single comma with no dot is read as a decimal separator, so "4,99" becomes "4.99". A
        // single comma beside a dot, or several commas, are removed as grouping, so "1,234.56"
        // becomes "1234.56".
        if (cleanedPrice.containsOnlyCommas()) {
            var totalNumberOfDots = 0
            cleanedPrice.forEachIndexed { _, char ->
                if (char == '.') totalNumberOfDots++
            }
            cleanedPrice =
                if (totalNumberOfDots == 0) cleanedPrice.replace(',', '.') else cleanedPrice.replace(
                    ",",
                    ""
                )
        } else {
            cleanedPrice = cleanedPrice.replace(",", "")
        }

        // Input with no parseable number yields an empty string.
        val priceValue = cleanedPrice.toDoubleOrNull() ?: return ""
        // Undoes the discount: 4.99 at 17 percent is 4.99 / 0.83 ≈ 6.012, which rounds to 6.01.
        val discountedValue = priceValue / (1 - (discount / 100.0))

        // Round to two decimals and drop trailing zeros
        val nearestTwoDecimal = BigDecimal(discountedValue).setScale(2, RoundingMode.HALF_UP)
        // A value like 14.90 prints as "14.9", while 15.00 has no fractional digits left and
        // prints as "15".
        val formattedPrice = if (nearestTwoDecimal.stripTrailingZeros().scale() > 0) {
            nearestTwoDecimal.stripTrailingZeros().toPlainString()
        } else {
            nearestTwoDecimal.toBigInteger().toString()
        }

        return if (currencySymbol.isNotEmpty()) {
            // The symbol goes back where it was found: as a prefix with no space, otherwise as a
            // suffix after a space, so "4,99 €" becomes "6.01 €".
            if (discountPrice.trim().startsWith(currencySymbol)) {
                currencySymbol + formattedPrice
            } else {
                "$formattedPrice $currencySymbol"
            }
        } else {
            formattedPrice
        }
    }

    /**
     * True exactly when the string holds one comma; zero or several give false.
     */
    private fun String.containsOnlyCommas(): Boolean {
        var numberOfComma = 0
        this.forEachIndexed { _, char ->
            if (char == ',') numberOfComma++
        }

        return numberOfComma == 1
    }

    /**
     * Uses the same lowercased source name and fixed variant label as the screen view event.
     */
    fun trackClick(productId: String) {
        Analytics.log(
            OfferClickEvent(
                source = source.name.lowercase(Locale.ROOT),
                screen = screenName,
                detail = variant(),
                productId = productId,
            )
        )
    }
}
