/*
 * Builds the in-app paywall offer once, when the ViewModel is created. The init block takes the
 * first product from the remote paywall config and asks BillingManager for its store price and
 * billing period. It then works out a higher "before discount" price from that store price and
 * turns the ISO period into a localized title. It puts all of this into one Subscription inside
 * uiState and tracks a screen view. The events channel carries OfferEvent values to a single
 * collector, and onLinkClicked only records analytics.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer

import analytics.events.Analytics
import analytics.events.InviteSource
import analytics.events.LinkClickEvent
import analytics.events.ScreenViewEvent
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing2.BillingManager
import closecross.CloseCrossButtonManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Log2
import app.text.PricePeriodFormatter
import app.ui.text.UiText
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.Locale

class OfferViewModel : ViewModel() {

    private val source = InviteSource.IN_APP
    private val analyticsName = "offer"
    /**
     * The source is lowercased with Locale.ROOT, so the name does not change with the device
     * locale; the result has the form "<source>_offer".
     */
    val screenName: String by lazy { String.format("%s_%s", source.toSource().lowercase(Locale.ROOT), analyticsName) }
    private val skuUtils = BillingManager
    /**
     * Gives an empty string after logging an error when there is no config or product list; init
     * reads it only after checking that products is non-empty.
     */
    private val productId by lazy {
        RemoteConfigProvider.instance.inAppPaywallConfig?.products?.firstOrNull()?.productId
            ?: run {
                Log2.logger.error("No products found in config")
                ""
            }
    }

    data class Subscription(
        val productId: String,
        val title: UiText,
        val price: UiText?,
        val discountedPrice: UiText?,
        val weeklyPrice: UiText?,
        val discount: Int? = null,
    ) {
        /** The offer line ("<period> billed ..."), its old price struck and the store price bold. */
        val description: UiText get() = title
        /**
         * In init, discountedPrice holds the plain store price and price holds the higher computed
         * price, so highlight shows what the store charges.
         */
        val highlight: UiText? get() = discountedPrice
    }

    data class UiState(
        val closeColor: Color? = null,
        val isCloseClickable: Boolean = true,
        val subscription: Subscription? = null,
    ) {
        /**
         * Mirrors isCloseClickable, which init sets to true on both branches.
         */
        val canClose: Boolean get() = isCloseClickable
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Channel() has no buffer, so each element goes to one collector of events.
     */
    private val _events = Channel<OfferEvent>()
    val events = _events.receiveAsFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
        }
        val config = RemoteConfigProvider.instance.inAppPaywallConfig
        if (config != null && config.products.isNotEmpty()) {
            val productId = this.productId
            val formatter = PricePeriodFormatter
            val context = App.instance
            val price = BillingManager.getFormattedPrice(productId)
            val discountPrice = price
            // The discount is 17% once the stored offer end time has passed and 33% while it is
            // still ahead.
            val inAppPaywallDiscount = if (AppPreferences(App.instance).inAppLockerOfferEndTime < System.currentTimeMillis()) {
                17
            } else {
                33
            }

            var discountedPrice = ""
            if (discountPrice.isNotEmpty()) {
                // Odstráň všetko okrem číslic, desatinnej bodky a čiarky
                val cleaned = discountPrice.replace(Regex("[^0-9,\\.]"), "")
                val numericPart = cleaned.trim()
                // Zisti, či má prefix alebo sufix (napr. $120 vs 120€)
                val currencySymbol = discountPrice.replace(Regex("[0-9,\\.]"), "").trim()
                if (numericPart.isNotEmpty()) {
                    val lastDot = numericPart.count { it == '.' }
                    val lastComma = numericPart.count { it == ',' }
                    // Separators are normalized by counting them: "6,70" becomes "6.70", "6.70"
                    // stays as it is, "1,234,567" becomes "1234567", and any other mix has its
                    // commas dropped.
                    val normalized = when {
                        lastDot == 0 && lastComma == 1 -> numericPart.replace(',', '.')
                        lastDot == 1 && lastComma == 0 -> numericPart
                        lastComma > 1 -> numericPart.replace(",", "") // tisíce
                        else -> numericPart.replace(",", "") // radšej zahoď čiarky
                    }
                    // If parsing fails, discountedPrice stays empty and the billed text gets an
                    // empty middle value.
                    val priceValue = normalized.toDoubleOrNull()
                    if (priceValue != null) {
                        val discountRate = inAppPaywallDiscount / 100.0
                        // Dividing by (1 - rate) rebuilds the price before the discount: at 33%,
                        // 6.70 / 0.67 = 10.0; at 17%, 8.30 / 0.83 = 10.0.
                        val priceWithDiscount = priceValue / (1 - discountRate)
                        // BigDecimal(double) keeps the exact binary value, so a quotient such as
                        // 10.000000000000002 rounds HALF_UP to 10.00.
                        val roundedPrice = BigDecimal(priceWithDiscount)
                            .setScale(2, RoundingMode.HALF_UP)
                        // Zero is replaced by a scale-0 zero, so it prints as "0" and never as
                        // "0.00".
                        val strippedPrice = if (roundedPrice.signum() == 0) {
                            BigDecimal(BigInteger.ZERO, 0)
                        } else {
                            roundedPrice.stripTrailingZeros()
                        }
                        // A whole number strips to a negative scale (10.00 becomes 1E+1), so it is
                        // printed through BigInteger as "10". Otherwise 12.50 prints as "12.5".
                        // The decimal separator is always a dot.
                        val formattedPrice = if (strippedPrice.scale() <= 0) {
                            roundedPrice.toBigInteger().toString()
                        } else {
                            strippedPrice.toPlainString()
                        }
                        // Pripoj pôvodný prefix/sufix
                        discountedPrice = if (currencySymbol.isNotEmpty()) {
                            if (discountPrice.trim().startsWith(currencySymbol)) {
                                currencySymbol + formattedPrice
                            } else {
                                formattedPrice + " " + currencySymbol
                            }
                        } else {
                            formattedPrice
                        }
                    }
                }
            }
            // Weekly products get no per-week line; weeklyPrice is set to null for them below.
            val isWeekly = BillingManager.isWeeklyProduct(productId)
            // The per-week text comes from the price in micros, the formatted price and the
            // longest billing period, placed into the one_week_price string.
            val weeklyCost = "${context.getString(
                R.string.one_week_price,
                PricePeriodFormatter.perUnitPrice(
                    BillingManager.getPriceMicros(productId),
                    price,
                    BillingManager.getMostExpensiveBillingPeriod(productId)
                )
            )}"
            // Obdobie vo formáte ISO 8601, napr. P1W alebo P12M
            val period = BillingManager.getMostExpensiveBillingPeriod(productId)
            var title = ""
            // Only a single number and unit are understood: "P1W" gives the weekly string and
            // "P12M" gives n_months with "12". A combined period like "P1Y2M" fails toIntOrNull,
            // and an unknown unit falls to the else branch; both leave title empty.
            if (period.length >= 3 && period.startsWith("P")) {
                val unit = period.last()
                val count = period.substring(1, period.length - 1).toIntOrNull()
                if (count != null) {
                    title = when (unit) {
                        'D' -> if (count > 1) {
                            context.getString(R.string.n_days, count.toString())
                        } else {
                            context.getString(R.string.daily)
                        }
                        'M' -> if (count > 1) {
                            context.getString(R.string.n_months, count.toString())
                        } else {
                            context.getString(R.string.monthly)
                        }
                        'W' -> if (count > 1) {
                            context.getString(R.string.n_weeks, count.toString())
                        } else {
                            context.getString(R.string.weekly)
                        }
                        'Y' -> if (count > 1) {
                            context.getString(R.string.n_yearly, count.toString())
                        } else {
                            context.getString(R.string.yearly)
                        }
                        else -> ""
                    }
                }
            }
            // The arguments go in this order: the lowercased period title, the rebuilt higher
            // price, then the store price.
            val billedOffer = context.getString(R.string.billed_offer, title.lowercase(Locale.ROOT), discountedPrice, price)
            val (offerTitle, offerPrice, weeklyPrice) = Triple(
                UiText.DynamicString(billedOffer),
                UiText.DynamicString(discountedPrice),
                if (isWeekly) null else UiText.DynamicString(weeklyCost)
            )
            // The discount field uses the same 17/33 rule as inAppPaywallDiscount, checked again
            // against the current time.
            val subscription = Subscription(
                productId = productId,
                title = offerTitle,
                price = offerPrice,
                discountedPrice = UiText.DynamicString(BillingManager.getFormattedPrice(productId)),
                weeklyPrice = weeklyPrice,
                discount = if (AppPreferences(App.instance).inAppLockerOfferEndTime < System.currentTimeMillis()) 17 else 33
            )
            // update copies the current state, so any fields not named here keep their defaults.
            _uiState.update {
                it.copy(
                    closeColor = Color(CloseCrossButtonManager.getInAppCloseColor()),
                    isCloseClickable = true,
                    subscription = subscription
                )
            }
        } else {
            Log2.logger.error("No products found in config")
            // Without products the subscription is cleared, but the close color is still set and
            // closing stays enabled, so the user can leave the screen.
            _uiState.update {
                it.copy(
                    closeColor = Color(CloseCrossButtonManager.getInAppCloseColor()),
                    isCloseClickable = true,
                    subscription = null
                )
            }
        }
        // Runs after the state is set, once for each ViewModel instance, on both branches.
        Analytics.track(ScreenViewEvent(source.toSource().lowercase(Locale.ROOT), analyticsName, screenName))
    }

    /**
     * Sibling files add further object subtypes (privacy policy and terms of use); the events
     * channel carries this type.
     */
    sealed class OfferEvent {
        data class LaunchBillingFlow(val productId: String) : OfferEvent()
        data class OpenDashboard(val isPremium: Boolean) : OfferEvent()
    }

    /**
     * Its subtypes are the data objects in sibling files of this package, each with a fixed
     * toString.
     */
    sealed class NavigationEvent

    /** The actions the offer screen passes to onEvent. */
    companion object {
        const val BuySelected = "buy"
        const val Close = "close"
        const val Terms = "terms"
        const val Privacy = "privacy"
    }

    /**
     * Only records the click, with the lowercased source, screen name and link text; it sends no
     * event and changes no state.
     */
    fun onLinkClicked(link: String) {
        Analytics.track(LinkClickEvent(source.toSource().lowercase(Locale.ROOT), analyticsName, screenName, link, null))
    }
}
