/*
 * Drives the Black Friday paywall. On creation it builds the offer text from billing data, seeds
 * the countdown and tracks the screen view, then listens to the repository's countdown and
 * purchase flows. The UI state lives in a MutableStateFlow that CountdownCollector also updates.
 * One-shot commands (close, start billing, terms, privacy) leave through a buffered channel
 * exposed as a flow. The dismissed flag makes closing happen at most once, whether the close
 * button, a purchase or the countdown triggers it.
 */
package paywall

import analytics.events.Analytics
import analytics.events.AnalyticsEvent.BlackFridayEvents
import analytics.events.InviteSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.w0_2
import billing2.BillingManager
import app.promo.PurchasePrefs
import app.dispatch5.BlackFridayRepository
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import sale.countdown.BlackFridayCountdown
import java.time.Period
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.logger.Logger
import paywall.BlackFridayPaywallUiState.Subscription
import lr.PeriodParts as BillingPeriod
import app.text.PricePeriodFormatter

internal class BlackFridayPaywallViewModel(
    savedStateHandle: w0_2
) : ViewModel() {
    /**
     * Public because CountdownCollector logs through it.
     */
    val logger = Logger.createCategoryLogger("BlackFridayPaywallViewModel")

    private val repository = BlackFridayRepository
    /**
     * Read from saved state under the "referer" key; a null value falls through to the "banner"
     * entry point below.
     */
    private val source = savedStateHandle.get<InviteSource>("referer")
    private val purchaseType = "inapp".lowercase()
    private val entryPoint = if (source == InviteSource.BLACK_FRIDAY_PUSH) "push" else "banner"
    /**
     * The campaign id is fetched on first use, which is the init block's analytics call, and is
     * reused by later events.
     */
    private val sourceLazy = lazy { repository.campaignId() }
    private val productId = repository.productId
    private val priceFormatter = PricePeriodFormatter
    private var dismissed = false

    /**
     * Public and mutable so CountdownCollector can update it. buildSubscription runs during
     * construction, so productId and priceFormatter must stay declared above this property.
     */
    val uiState = MutableStateFlow(
        BlackFridayPaywallUiState(
            subscription = buildSubscription(),
            countdown = BlackFridayCountdown.fromSeconds(
                repository.timeUntilEnd(PurchasePrefs.now())
            )
        )
    )

    val uiStateFlow = uiState.asStateFlow()

    /**
     * BUFFERED lets trySend queue events before the screen collects; receiveAsFlow delivers each
     * event to one collector only.
     */
    private val eventChannel = Channel<PaywallEvent>(Channel.BUFFERED)

    val events = eventChannel.receiveAsFlow()

    init {
        logger.info("BF paywall referrer=$source, product=$productId")
        Analytics.track(
            BlackFridayEvents.PaywallScreenShownEvent(
                purchaseType,
                entryPoint,
                sourceLazy.value,
            )
        )
        // Each countdown value goes through CountdownCollector, which also dismisses the paywall
        // once time runs out.
        viewModelScope.launch { repository.countdown().collect(CountdownCollector(this@BlackFridayPaywallViewModel)) }
        // Any purchase emission closes the paywall; the emitted value is ignored.
        viewModelScope.launch { repository.purchases().collect { dismiss() } }
    }

    /**
     * Only the first call sends ClosePaywall, so the close button, a purchase and the countdown
     * can each call this safely in any order.
     */
    fun dismiss() {
        if (dismissed) return
        dismissed = true
        eventChannel.trySend(ClosePaywall)
    }

    /**
     * When price or period is empty, returns a Subscription holding only productId. With price
     * null, NextClicked ignores buys and CountdownCollector rebuilds on each tick.
     */
    fun buildSubscription(): Subscription = with(App.getInstance()) {
        val price = BillingManager.getFormattedPrice(productId)
        val period = BillingManager.getMostExpensiveBillingPeriod(productId)
        if (price.isEmpty() || period.isEmpty()) return@with Subscription(productId = productId)

        val priceValue = BillingManager.getPriceMicros(productId)
        // The crossed-out old price is twice the real one, e.g. 9_990_000 micros becomes
        // 19_980_000 before it is formatted with price's currency.
        val priceFormatted = priceFormatter.formatPrice(2 * priceValue, price)

        // Name of the billing period
        val durationText = priceFormatter.parsePeriod(this, period)?.let { (count, unit) ->
            if (count != 1) "$count $unit" else unit
        } ?: run {
            // Fallback when parsePeriod returns null. "P1M" yields unit 'M' and value 1, so the
            // month string; "P3M" yields the quarter string; a non-numeric middle such as "P1Y2M"
            // yields an empty label.
            if (period.length >= 3 && period.startsWith("P")) {
                val periodUnit = period.last()
                val periodValue = period.substring(1, period.length - 1).toIntOrNull() ?: return@run ""
                when (periodUnit) {
                    'Y' -> getString(R.string.period_year)
                    'M' -> getString(R.string.period_month).takeIf { periodValue != 3 }
                        ?: getString(R.string.period_quarter)
                    'W' -> getString(R.string.period_week)
                    'D' -> getString(R.string.period_day)
                    'Q' -> getString(R.string.period_quarter)
                    else -> ""
                }
            } else ""
        }

        // ISO-8601 period split into years, months, whole weeks and remaining days
        val plainUnit = BillingPeriod(years = 0, months = 0, weeks = 0, days = 0).apply {
            // Parse failures are swallowed and leave all parts at zero, so unitPair becomes null
            // and the title falls through to periodTitle.
            try {
                if (period.isNotEmpty()) {
                    val parsed = Period.parse(period)
                    days = parsed.days
                    years = parsed.years
                    months = parsed.months
                    // "P14D" becomes weeks=2, days=0, while "P10D" keeps days=10. Zero days also
                    // passes this check and leaves weeks at 0.
                    if (days % 7 == 0) {
                        weeks = parsed.days / 7
                        days = 0
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Year or month plans get perUnitPrice labelled per week. Week plans divide by the day
        // count, e.g. "P1W" at 7_000_000 micros gives 1_000_000 per day. Multi-day plans divide by
        // days. Single-day or unparsed plans get no hint.
        val unitPair = when {
            plainUnit.years > 0 || plainUnit.months > 0 -> {
                Pair(priceFormatter.perUnitPrice(priceValue, price, period), getString(R.string.period_week))
            }
            plainUnit.weeks > 0 -> {
                val dailyPrice = priceFormatter.formatPrice(priceValue / (plainUnit.weeks * 7), price)
                Pair(dailyPrice, getString(R.string.period_day))
            }
            plainUnit.days > 1 -> {
                val dailyPrice = priceFormatter.formatPrice(priceValue / plainUnit.days, price)
                Pair(dailyPrice, getString(R.string.period_day))
            }
            else -> null
        }

        val subtitle = getString(R.string.bf_price_per_period, price, durationText)
        // Matched with equals against exact one-year, one-month and one-week parts; "P12M" parses
        // to months=12, so it goes to periodTitle.
        val title = when (plainUnit) {
            BillingPeriod(years = 1, months = 0, weeks = 0, days = 0) -> getString(R.string.bf_plan_yearly)
            BillingPeriod(years = 0, months = 1, weeks = 0, days = 0) -> getString(R.string.bf_plan_monthly)
            BillingPeriod(years = 0, months = 0, weeks = 1, days = 0) -> getString(R.string.bf_plan_weekly)
            else -> priceFormatter.periodTitle(this, period)
        }
        // Same layout as subtitle, but uses the doubled price.
        val oldSubtitle = getString(R.string.bf_price_per_period, priceFormatted, durationText)
        val unitPrice = unitPair?.first?.let { "≈$it" }
        val unit = unitPair?.second
        val legal = getString(R.string.bf_paywall_legal, price, subtitle)
        Subscription(productId, title, subtitle, oldSubtitle, unitPrice, unit, legal)
    }

    fun onEvent(event: BlackFridayPaywallEvent) {
        when (event) {
            BlackFridayPaywallEvent.CloseClicked -> {
                // The skip event is tracked only while the paywall is still open, so a close click
                // after dismissal records nothing.
                if (!dismissed) Analytics.track(
                    BlackFridayEvents.PaywallScreenSkippedEvent(purchaseType, entryPoint, sourceLazy.value)
                )
                dismiss()
            }

            BlackFridayPaywallEvent.NextClicked -> {
                when {
                    // A price is present only when buildSubscription found billing details, so
                    // this blocks buys before those details have loaded.
                    productId.isNotBlank() && uiState.value.subscription?.price != null -> {
                        eventChannel.trySend(LaunchBillingFlow(productId))
                        Analytics.track(
                            BlackFridayEvents.PaywallScreenClickedEvent(
                                purchaseType,
                                entryPoint,
                                sourceLazy.value
                            )
                        )
                    }
                    else -> {
                        // "details loaded" logs null when there is no subscription at all.
                        logger.warn(
                            "Buy ignored: product=$productId, details loaded=${uiState.value.subscription?.let { it.price != null }}"
                        )
                    }
                }
            }

            BlackFridayPaywallEvent.TermsOfUseClicked -> eventChannel.trySend(OpenTerms)
            BlackFridayPaywallEvent.PrivacyPolicyClicked -> eventChannel.trySend(OpenPrivacy)
        }
    }

    companion object
}
