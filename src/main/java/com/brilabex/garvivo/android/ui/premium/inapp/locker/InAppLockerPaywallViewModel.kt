/*
 * Builds the state for a subscription paywall: on creation it reads the remote paywall product
 * list, asks the BillingManager singleton for each product's prices and periods, and turns them
 * into display texts plus a discount measured against the dearest weekly price. The screen reads
 * uiStateFlow, while one-off navigation goes out through a channel exposed as eventFlow. The only
 * effect sent here is OpenDashboard, emitted whenever the billing premium flow reports true. An
 * open event is logged at the end of init, and selection events go through
 * trackSubscriptionSelected, both tagged with one session id per instance.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.locker

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.events.Analytics
import analytics.events.AnalyticsOpen
import analytics.events.AnalyticsSelect
import analytics.events.InviteSource
import billing2.BillingManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import platform.AppPlatform
import app.text.PricePeriodFormatter
import text.UiText
import theme.CloseIconColor
import java.util.UUID

class InAppLockerPaywallViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    //====================================================================================
    // INIT
    //====================================================================================

    val screenName = "locker"
    val platformName = AppPlatform.name

    /**
     * Falls back to InviteSource.LOCK when the saved state has no "referer" entry.
     */
    val source = savedStateHandle.get<InviteSource>("referer") ?: InviteSource.LOCK
    val billingManager = BillingManager
    private val billing = billingManager
    /**
     * Created on first access and then fixed, so the open and select events of one view model
     * share the same id; the JvmName keeps its JVM getter name apart from the public
     * getSessionId() below.
     */
    @get:JvmName("sessionIdValue") private val sessionId by lazy { UUID.randomUUID().toString() }

    //====================================================================================
    // STATE
    //====================================================================================

    data class UiState(
        val closeColor: Color? = null,
        val isCloseClickable: Boolean = true,
        val selectedSubscription: String = "",
        val subscriptions: List<Subscription> = emptyList(),
    )

    sealed class Event {
        data class SubscriptionSelected(val productId: String) : Event()
        data object PrivacyPolicyClick : Event()
        data object TermsClick : Event()
        data object ContinueClick : Event()
        data object CloseClick : Event()
    }

    sealed class Effect {
        data class OpenDashboard(val isPremium: Boolean) : Effect()
        data class LaunchBillingFlow(val productId: String) : Effect()
        data object OpenPrivacyPolicy : Effect()
        data object OpenTerms : Effect()
    }

    val uiState = MutableStateFlow(UiState())
    val uiStateFlow = uiState.asStateFlow()


    /**
     * title carries the main price line (intro offer, free trial or plain period), price carries
     * the follow-up or plain price for non-weekly products, and weeklyPrice carries the per-week
     * text.
     */
    data class Subscription(
        val productId: String,
        val title: UiText,
        val price: UiText?,
        val weeklyPrice: UiText,
        val badge: UiText,
        val discount: Int? = null, // Percentage saved relative to the highest weekly price
        val pricePerPeriod: UiText? = null,
        val isPopular: Boolean = false, // Whether this is the "Most Popular" option
    )

    /**
     * A default Channel has no buffer, so send suspends until the screen collects; receiveAsFlow
     * hands each effect to a single collector.
     */
    val eventChannel = Channel<Effect>()
    val eventFlow = eventChannel.receiveAsFlow()


    init {
        // Runs for the whole life of viewModelScope, and every true emission sends another
        // OpenDashboard effect.
        viewModelScope.launch(Dispatchers.IO) {
            billing.premiumFlow.collect { isPremium ->
                if (isPremium) eventChannel.send(Effect.OpenDashboard(isPremium = true))
            }
        }

        val config = RemoteConfigProvider.instance.inAppPaywallConfig
        // A missing config or an empty product list takes the else branch below, which shows no
        // plans.
        if (config != null && config.products.isNotEmpty()) {
            // The highest weekly price among all products is the baseline for every discount; the
            // list is non-empty here, so this is not null.
            val maxPricePerWeek = config.products
                .maxOfOrNull { BillingManager.getWeeklyPrice(it.productId) }

            // Any title other than "optimal" or "most_popular" gets the best_value badge.
            val subscriptions = config.products.map { product ->
                val titleRes = when (product.title) {
                    "optimal" -> R.string.optimal
                    "most_popular" -> R.string.most_popular
                    else -> R.string.best_value
                }

                val productId = product.productId
                val introductoryPrice = BillingManager.getCheapestFormattedPrice(productId)
                val freeTrialPeriod = BillingManager.getFreeTrialPeriod(productId)

                // An intro price takes precedence over a free trial, and only products with
                // neither get the plain period text.
                val hasIntroductoryPrice = introductoryPrice.isNotEmpty()
                val hasFreeTrial = freeTrialPeriod.isNotEmpty()

                val formatter = PricePeriodFormatter

                // Splits a billing period into its amount and localized unit
                fun formatPeriod(duration: String?): Pair<Int, String>? {
                    // Returns the period's count and localized unit as a pair, or null when
                    // parsePeriod cannot read it.
                    return formatter.parsePeriod(App.instance, duration)
                }

                val subPrice = BillingManager.getFormattedPrice(productId)
                val subIsWeekly = BillingManager.isWeeklyProduct(productId)
                // Spreads the product's full price over its longest billing period to get a
                // per-week figure.
                val subscriptionPricePerWeek = formatter.perUnitPrice(
                    BillingManager.getPriceMicros(productId),
                    subPrice,
                    BillingManager.getMostExpensiveBillingPeriod(productId),
                )
                val subPriceWeeklyText = App.instance.getString(R.string.one_week_price, subscriptionPricePerWeek)

                var subPriceText: UiText
                var subPricePerPeriod: UiText? = null
                var subWeeklyPrice: UiText = UiText.DynamicString(subPriceWeeklyText)

                // Intro offer: the title shows the cheapest period and price. Non-weekly products
                // get "then price/unit" in price, while weekly products instead get "then" wrapped
                // around their weekly text.
                if (hasIntroductoryPrice) {
                    val localizedPeriod = formatPeriod(BillingManager.getCheapestBillingPeriod(productId))
                    subPriceText = UiText.ResourceString(
                        R.string.intro_offer_price,
                        "${localizedPeriod?.first} ${localizedPeriod?.second}",
                        BillingManager.getCheapestFormattedPrice(productId),
                    )
                    val localizedBillPeriod = formatPeriod(BillingManager.getMostExpensiveBillingPeriod(productId))
                    val subFinalPriceText = "$subPrice/${localizedBillPeriod?.second}"

                    if (!subIsWeekly) subPricePerPeriod = UiText.ResourceString(R.string.then_value, subFinalPriceText)
                    if (subIsWeekly) subWeeklyPrice = UiText.ResourceString(R.string.then_value, subPriceWeeklyText)

                } else if (hasFreeTrial) {
                    val localizedPeriod = formatPeriod(freeTrialPeriod)
                    subPriceText = UiText.ResourceString(
                        R.string.free_for,
                        "${localizedPeriod?.first} ${localizedPeriod?.second}",
                    )
                    val localizedBillPeriod = formatPeriod(BillingManager.getMostExpensiveBillingPeriod(productId))
                    val subFinalPriceText = "$subPrice/${localizedBillPeriod?.second}"

                    if (!subIsWeekly) subPricePerPeriod = UiText.ResourceString(R.string.then_value, subFinalPriceText)
                    if (subIsWeekly) subWeeklyPrice = UiText.ResourceString(R.string.then_value, subPriceWeeklyText)

                } else {
                    // No offer: the title is the billing period, such as count and unit, and
                    // non-weekly products show their formatted price; weekly products leave price
                    // null.
                    val localizedBillPeriod = formatPeriod(BillingManager.getMostExpensiveBillingPeriod(productId))
                    val subPricePerPeriodValue = "${localizedBillPeriod?.first} ${localizedBillPeriod?.second}"
                    if (!subIsWeekly) subPricePerPeriod = UiText.DynamicString(subPrice)
                    subPriceText = UiText.DynamicString(subPricePerPeriodValue)
                }

                val pricePerWeekMicros = BillingManager.getWeeklyPrice(product.productId)
                Subscription(
                    productId = product.productId,
                    title = subPriceText,
                    price = subPricePerPeriod,
                    weeklyPrice = subWeeklyPrice,
                    badge = UiText.ResourceString(titleRes),
                    discount = maxPricePerWeek?.let { 100 - ((pricePerWeekMicros.toFloat() / it) * 100f).toInt() },
                    isPopular = titleRes == R.string.most_popular,
                )
            }

            // The preselected id comes straight from the config and is not checked against the
            // built list.
            uiState.update {
                it.copy(
                    closeColor = CloseIconColor,
                    isCloseClickable = true,
                    selectedSubscription = config.preselected,
                    subscriptions = subscriptions,
                )
            }
        } else {
            // Without products, the state keeps an empty list and empty selection, but the close
            // button stays clickable.
            uiState.update {
                it.copy(
                    closeColor = CloseIconColor,
                    isCloseClickable = true,
                    selectedSubscription = "",
                    subscriptions = emptyList(),
                )
            }
        }
        // Logged after the state is set, under the same session id that later select events use.
        Analytics.track(AnalyticsOpen("inapp".lowercase(), screenName, getSessionId(), platformName))
    }

    fun getSessionId() = sessionId

    /**
     * Logs a select event for the given product under this instance's session id.
     */
    fun trackSubscriptionSelected(productId: String) {
        Analytics.track(AnalyticsSelect("inapp".lowercase(), screenName, getSessionId(), productId, platformName))
    }
}
