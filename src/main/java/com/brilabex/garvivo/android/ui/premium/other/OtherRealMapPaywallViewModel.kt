/*
 * Drives a phone-search-then-paywall flow: the user types or picks a phone number with a country
 * dialing code, a timed request steps through RequestStatus values, and a paywall then offers
 * subscription plans built from remote config and billing prices. All screen data sits in one
 * UiState held in a MutableStateFlow, whose nested State switches from EnterPhone to Paywall when
 * requestRewardedAd runs. Most paywall handlers cast to Paywall, so their events must only arrive
 * after that switch. Navigation and billing requests go out once through a Channel exposed as
 * eventFlow, and analytics events are logged alongside user actions.
 */
package com.brilabex.garvivo.android.ui.premium.other

import app.ads2.AppLovinRewardedListener
import analytics.events.Analytics
import analytics.events.ContinueClickEvent
import analytics.events.FindPhoneEvent
import analytics.events.LinkClickEvent
import analytics.events.WatchClickEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch5.IpLocationProvider
import app.dispatch5.NotificationFenceHelper
import billing2.BillingManager
import kotlinx.coroutines.flow.filter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.remoteconfig.OtherPlansPaywall
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import debuglog.DebugLogger
import app.text.PricePeriodFormatter
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.map.GeoPoint
import com.brilabex.garvivo.android.utils.CountryUtils
import util.toAnnotatedString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.text.UiText
import java.util.Locale
import java.util.UUID

/**
 * The coroutines started in init and by requestRewardedAd live in viewModelScope and are cancelled
 * when the ViewModel is cleared.
 */
class OtherRealMapPaywallViewModel : ViewModel() {

    /**
     * Compared with each remote-config product title in getPlanSubscriptions to pick the badge;
     * any other title gets the best-value badge.
     */
    private val POPULAR_TITLE = "most_popular"
    private val OPTIMAL_TITLE = "optimal"

    // ── Dependencies ──────────────────────────────────────────────────────────

    private val billing = BillingManager
    private val ipLocation = IpLocationProvider
    /**
     * Loaded once at construction; init searches it for the starting country and needs a US entry
     * as the fallback, or init throws.
     */
    private val countries = CountryUtils.loadCountries(App.instance)

    /**
     * Reported as the screen name in every analytics event this class logs.
     */
    val screenName: String by lazy { "FL_AfterOnboarding" }

    private val mutableState: MutableStateFlow<UiState>
    val state: StateFlow<UiState>

    /**
     * Carries both event objects and Effect values such as LaunchBillingFlow, hence the Any
     * element type; a collector of eventFlow must type-check each item.
     */
    private val events: Channel<Any> = Channel()
    val eventFlow = events.receiveAsFlow()

    private val screen = "other_plans"
    /**
     * Read once when the ViewModel is built, so every analytics event of this instance reports
     * that same value.
     */
    private val purchaseSource = NotificationFenceHelper.paywallSource
    /**
     * Counts watch-ad clicks; setRewardedStep opens the dashboard when the popup closes after
     * exactly two.
     */
    private var clickCount = 0
    /**
     * Tags FindPhoneEvent logs; logContinue replaces it after each log, so every logged continue
     * carries its own id.
     */
    private var sessionId = UUID.randomUUID().toString()
    init {
        // Matches the device locale's region against isoCode ignoring case, e.g. region "DE" finds
        // a country coded "de"; with no match it falls back to the US entry.
        val country = countries.find { it.isoCode.equals(Locale.getDefault().country, true) }
            ?: countries.find { it.isoCode.equals(Locale.US.country, true) }!!

        DebugLogger.logFlDebug("OtherRealMapPaywallViewModel initialUiState country = $country")
        // No locale-derived location: the map waits for the IP-based one.
        val locationByTimeZone: GeoPoint? = null
        // A missing remote-config paywall hides the authorized text.
        val paywall = RemoteConfigProvider.instance.otherPlansPaywall
        val showAuthorizedText = paywall?.showAuthorizedText ?: false
        mutableState = MutableStateFlow(
            UiState(country = country, location = locationByTimeZone, showAuthorizedText = showAuthorizedText)
        )
        state = mutableState.asStateFlow()

        // Both jobs run on IO independently and update mutableState whenever they finish, which is
        // why the state is assigned before they start.
        viewModelScope.launch(Dispatchers.IO) { loadCustomerCountry() }
        viewModelScope.launch(Dispatchers.IO) { observePurchases() }
        // Starts on the phone-entry step with skipping allowed.
        mutableState.update {
            it.copy(
                state = State.EnterPhone(canSkip = true),
            )
        }
    }

    // ── Types ─────────────────────────────────────────────────────────────────

    data class UiState(
        val state: State = State.EnterPhone(),
        val phoneNumber: String = "",
        val country: Country,
        val location: GeoPoint? = null,
        val showAuthorizedText: Boolean
    ) {
        /**
         * One plan tier: its subscriptions and the product id currently picked, which BuyAction
         * passes to the billing flow.
         */
        data class Plan(
            val selectedSubscription: String = "",
            val subscriptions: List<Subscription> = emptyList(),
        )
    }


    /**
     * One row as built by getPlanSubscriptions: title is the headline offer text, price the
     * follow-on price or null, discount the percent below the plan's dearest weekly price.
     */
    data class Subscription(
        val productId: String,
        val title: UiText,
        val price: UiText?,
        val weeklyPrice: UiText,
        val badge: UiText,
        val discount: Int? = null,
        val pricePerPeriod: UiText? = null,
        val isPopular: Boolean = false,
    )

    /**
     * Inputs to onEvent; the object events declared after the class extend this too.
     */
    sealed class Event {
        data class EnterPhone(val phoneNumber: String) : Event()
        data class SubscriptionSelected(val productId: String) : Event()
        data class ContactSelected(val phoneNumber: String) : Event()
        data class CountrySelected(val country: Country) : Event()
        data class SelectPlan(val type: PlanType) : Event()
    }

    /**
     * Sent through the events channel rather than held in state, so each BuyAction requests the
     * billing launch once.
     */
    sealed class Effect {
        data class LaunchBillingFlow(val productId: String) : Effect()
    }

    sealed class State {

        /**
         * canGoNext holds isValidPhone on the dialing-code-prefixed number and is recomputed on
         * each typed change and each country change.
         */
        data class EnterPhone(
            val canGoNext: Boolean = false,
            val canSkip: Boolean = true,
        ) : State()

        /**
         * status starts at SendingRequest and requestRewardedAd moves it forward; showPaywall
         * turns true only after the last status. A null selectedPlan is treated as Pro by the
         * purchase handlers.
         */
        data class Paywall(
            val status: RequestStatus? = RequestStatus.SendingRequest,
            val showPaywall: Boolean = false,
            val showRewardedPopup: Boolean = false,
            val closeColor: Color? = null,
            val isCloseClickable: Boolean = true,
            val subTitle: AnnotatedString,
            val selectedPlan: PlanType? = null,
            val base: UiState.Plan,
            val pro: UiState.Plan,
            val btnActionText: AnnotatedString,
        ) : State()
    }

    // ── Private helpers ───────────────────────────────────────────────────────

    private suspend fun loadCustomerCountry() {
        // No IP country lookup exists; the IP location moves the map, a null one keeps the state.
        val location = ipLocation.getLocation() ?: return
        // Only the map position changes; the country picked from the locale stays.
        mutableState.update { it.copy(location = GeoPoint(location.latitude, location.longitude)) }
    }

    private suspend fun observePurchases() {
        // Only true emissions pass, and each opens the dashboard; send suspends until eventFlow is
        // collected, and collect keeps this IO job running for the ViewModel's life.
        billing.premiumFlow.filter { it }.collect {
            events.send(OpenDashboardEvent)
        }
    }

    private fun showPlans(phoneNumber: String?) {
        // Logs only whether a number is present; the number is not used further here.
        DebugLogger.logFlDebug("OtherRealMapPaywallViewModel showPlans hasPhoneNumber = ${phoneNumber != null}")
        val paywall = RemoteConfigProvider.instance.otherPlansPaywall
        // The paywall always opens with Pro selected, so subtitle and button text both take the
        // Pro subtitle.
        val planType = PlanType.Pro
        mutableState.update {
            it.copy(
                state = State.Paywall(
                    subTitle = getSubTitle(planType),
                    selectedPlan = planType,
                    base = getPlanSubscriptions(paywall?.base),
                    pro = getPlanSubscriptions(paywall?.pro),
                    btnActionText = getSubTitle(planType),
                )
            )
        }
    }

    // ── Subscription building ─────────────────────────────────────────────────

    fun getPlanSubscriptions(plan: OtherPlansPaywall.Plan?): UiState.Plan {
        // No remote-config plan gives an empty tier with no preselected product.
        if (plan == null) return UiState.Plan("", emptyList())
        // Becomes the highest weekly price among the plan's products, the base of every discount
        // below; stays null when the list is empty.
        var referencePricePer: Long? = null

        if (plan.products.isNotEmpty()) {
            referencePricePer = billing.getWeeklyPrice(plan.products[0].productId)

            // Starts from the first product and keeps the larger value, e.g. weekly prices 300,
            // 500, 200 leave 500.
            for (i in 1 until plan.products.size) {
                val currentPrice = billing.getWeeklyPrice(plan.products[i].productId)
                if (referencePricePer!! < currentPrice) {
                    referencePricePer = currentPrice
                }
            }
        }

        val items = plan.products.map { product ->
            val badgeString = when(product.title) {
                POPULAR_TITLE -> R.string.most_popular
                OPTIMAL_TITLE -> R.string.optimal
                else -> R.string.best_value
            }

            val productId = product.productId
            // A non-empty promo price selects the intro-offer branch, which takes precedence over
            // a free trial.
            val promo = billing.getCheapestFormattedPrice(productId)
            val freeTrial = billing.getFreeTrialPeriod(productId)
            val hasPromo = promo.isNotEmpty()
            val context = App.instance
            val formatted = billing.getFormattedPrice(productId)
            val isWeekly = billing.isWeeklyProduct(productId)
            // The per-week figure comes from PricePeriodFormatter using the micro price, the
            // formatted price and the longest billing period, wrapped in the one-week price
            // string.
            val weeklyPrice = context.getString(
                R.string.one_week_price,
                PricePeriodFormatter.perUnitPrice(
                    billing.getPriceMicros(productId),
                    formatted,
                    billing.getMostExpensiveBillingPeriod(productId)
                )
            )

            var weeklyPriceText: UiText = UiText.DynamicString(weeklyPrice)
            // Each branch yields headline, follow-on price and weekly text. Weekly products get no
            // separate follow-on price; in the promo and trial branches their weekly text is
            // wrapped as the then-value instead.
            val (mainPrice, thenPrice, finalWeeklyPrice) = if (hasPromo) {
                // intro offer, then the regular price
                val promoPeriod = PricePeriodFormatter.parsePeriod(context, billing.getCheapestBillingPeriod(productId))
                val promoCount = promoPeriod?.first
                val periodLabel = promoPeriod?.second
                val title = UiText.ResourceString(
                    R.string.intro_offer_price,
                    "$promoCount $periodLabel",
                    billing.getCheapestFormattedPrice(productId)
                )
                val regularLabel = PricePeriodFormatter.parsePeriod(context, billing.getMostExpensiveBillingPeriod(productId))?.second
                // Regular price over its period label, e.g. "$9.99" and "month" give
                // "$9.99/month".
                val period = "$formatted/$regularLabel"
                val thenStr = if (!isWeekly)
                    UiText.ResourceString(R.string.then_value, period)
                else null
                if (isWeekly) {
                    weeklyPriceText = UiText.ResourceString(R.string.then_value, weeklyPrice)
                }
                Triple(title, thenStr, weeklyPriceText)
            } else if (freeTrial.isNotEmpty()) {
                // free trial then regular price
                val trialPeriod = PricePeriodFormatter.parsePeriod(context, freeTrial)
                val durCount = trialPeriod?.first
                val durUnit = trialPeriod?.second
                // The headline is the trial length, count then unit.
                val title = UiText.ResourceString(R.string.free_for, "$durCount $durUnit")
                val regularPeriodLabel = PricePeriodFormatter.parsePeriod(context, billing.getMostExpensiveBillingPeriod(productId))?.second

                val thenStr = if (!isWeekly)
                    UiText.ResourceString(R.string.then_value, "$formatted/$regularPeriodLabel")
                else null
                if (isWeekly) {
                    weeklyPriceText = UiText.ResourceString(R.string.then_value, weeklyPrice)
                }
                Triple(title, thenStr, weeklyPriceText)
            } else {
                // regular period and price only
                val regularPeriod = PricePeriodFormatter.parsePeriod(context, billing.getMostExpensiveBillingPeriod(productId))
                val regularCount = regularPeriod?.first
                val regularLabel = regularPeriod?.second
                // With no promo or trial, non-weekly products show the plain formatted price as
                // follow-on; weekly ones show none and keep the plain weekly text.
                val pps = if (!isWeekly) UiText.DynamicString(formatted) else null
                val mainStandalone = UiText.DynamicString("$regularCount $regularLabel")
                Triple(mainStandalone, pps, weeklyPriceText)
            }

            val price = billing.getWeeklyPrice(product.productId)
            Subscription(
                productId = product.productId,
                title = mainPrice,
                price = thenPrice,
                weeklyPrice = finalWeeklyPrice,
                badge = UiText.ResourceString(badgeString),
                discount = referencePricePer?.let {
                    // Percent below the dearest weekly price, truncated: a reference of 500 and a
                    // price of 300 give 300/500*100 = 60, so 40; the dearest product gets 0.
                    100 - (price.toFloat() / it * 100f).toInt()
                },
                isPopular = badgeString == R.string.most_popular,
            )
        }

        // preselected is taken from remote config as given; BuyAction launches with it until
        // SubscriptionSelected replaces it.
        return UiState.Plan(
            selectedSubscription = plan.preselected,
            subscriptions = items,
        )
    }

    // ── Utilities ─────────────────────────────────────────────────────────────

    private fun isValidPhone(phone: String): Boolean {
        val util = PhoneNumberUtil.getInstance()
        return try {
            // Parsing with a null region accepts only numbers in international form with a leading
            // plus, which joinPhone supplies; any parse failure counts as invalid.
            util.isValidNumber(util.parse(phone, null))
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * E.g. dialing code "44" and digits "1234567" give "+441234567"; the digits are used as typed.
     */
    private fun joinPhone(prefix: String, phone: String): String =
        "+$prefix$phone"

    fun getSubTitle(type: PlanType): AnnotatedString {
        val paywall = RemoteConfigProvider.instance.otherPlansPaywall
        // Remote-config subtitles apply only when the device language is English and a paywall
        // config exists; otherwise resource strings are used.
        val isNeedToDebug = Locale.getDefault().language == "en"
        val context = App.instance
        return if(type == PlanType.Basic && isNeedToDebug && paywall!=null)
            AnnotatedString(paywall.base.subtitle)
        else if(type == PlanType.Pro && isNeedToDebug && paywall!=null) {

            val proText = context.getString(R.string.unlimited_use)
            // Bolds each occurrence of the localized unlimited-use text inside the remote Pro
            // subtitle.
            highlightMatches(paywall.pro.subtitle, proText)
        }
        else if(type == PlanType.Pro) {
            val str = context.getText(R.string.other_plans_pro_sub_title_bold)
            // getText keeps the resource's styling spans, which getString would drop.
            toAnnotatedString(str, null)
        }
        else
            AnnotatedString(context.getString(R.string.other_plans_basic_sub_title))
    }

    fun onPolicyClicked(action: String) {
        // Tags a policy or terms link click with the action passed by onEvent.
        Analytics.log(
            LinkClickEvent(
                "onboarding".lowercase(),
                screen,
                screenName,
                action,
                purchaseSource,
            )
        )
    }

    // ── Actions ───────────────────────────────────────────────────────────────

    fun logContinue(item: String) {
        // Logs under the current session id before replacing it.
        Analytics.log(
            FindPhoneEvent(
                sessionId,
                screenName,
                item,
                "",
                "",
                "phonelocate",
            )
        )
        sessionId = UUID.randomUUID().toString()
    }
    /**
     * true means the rewarded popup was closed, false that the watch button was pressed; both
     * paths cast the state to Paywall, so they must run only on the paywall step.
     */
    fun setRewardedStep(value: Boolean) {

        if(value) {
            mutableState.update {
                it.copy(
                    state = (it.state as State.Paywall).copy(
                        showRewardedPopup = false,
                    ),
                )
            }
            // After two watch clicks, closing the popup opens the dashboard instead of returning
            // to the paywall.
            if (clickCount == 2) {
                events.trySend(OpenDashboardEvent)
                return
            }
        } else {

            Analytics.log(
                WatchClickEvent(
                    "onboarding".lowercase(),
                    screen,
                    screenName,
                    purchaseSource,
                )
            )
            // Counted before the ad check, so a click with no ready ad still counts.
            clickCount ++
            mutableState.update {
                it.copy(
                    state = (it.state as State.Paywall).copy(
                        showRewardedPopup = true,
                    ),
                )
            }
            val rewardedAd = AppLovinRewardedListener.rewardedAd
            // A missing or not-ready ad goes straight to the dashboard, with the popup still
            // flagged as shown in state.
            if (rewardedAd?.isReady != true) {
                events.trySend(OpenDashboardEvent)
                return
            }

        }
    }

    /**
     * The returned job builds the paywall state on an IO dispatcher and shows the plans once the request has run.
     */
    fun requestRewardedAd(phone: String?): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // Puts the Paywall state in place first; every update below casts to it.
            showPlans(phoneNumber = phone)
            // The request steps through its statuses, 800 ms each, then the plans come in.
            for (status in RequestStatus.entries.drop(1)) {
                kotlinx.coroutines.delay(800)
                mutableState.update { it.copy(state = (it.state as State.Paywall).copy(status = status)) }
            }
            // The plans are revealed only after the last status.
            mutableState.update { it.copy(state = (it.state as State.Paywall).copy(showPaywall = true)) }
        }

    // ── Event handler ─────────────────────────────────────────────────────────

    fun onEvent(event: Event) {

        // Nested Event classes and object actions are matched here; any other event falls to the
        // empty else and does nothing.
        when (event) {
            is SkipAction -> {
                logContinue("skip")
                // Skipping runs the same request with no phone number.
                requestRewardedAd(null)
            }

            is Event.EnterPhone -> {
                // Validates the dialing code plus the typed digits but stores only the digits, so
                // a later country change can revalidate them.
                val phone = joinPhone(mutableState.value.country.phoneCode, event.phoneNumber)
                // A fresh EnterPhone also resets canSkip to its default.
                mutableState.update {
                    it.copy(
                        state = State.EnterPhone(canGoNext = isValidPhone(phone)),
                        phoneNumber = event.phoneNumber,
                    )
                }
            }

            is FindAction -> {
                val phoneNumber = mutableState.value.phoneNumber
                val resolvedPhone = joinPhone(mutableState.value.country.phoneCode, phoneNumber)
                // Starts the request with the full international number, then logs the continue
                // under the current session id.
                requestRewardedAd(phone = resolvedPhone)
                logContinue("find")
            }

            is AddFromContactAction -> {
                events.trySend(AddFromContactEvent)
            }

            is ChooseCountryAction -> {
                events.trySend(ChooseCountryEvent)
            }

            is PrivacyPolicyAction -> {
                onPolicyClicked("policy")
                events.trySend(OpenPrivacyPolicyEvent)
            }

            is TermsOfUseAction -> {
                onPolicyClicked("terms")
                events.trySend(OpenTermsOfUseEvent)
            }

            is WatchAdAction -> {
                setRewardedStep(false)
            }

            is Event.CountrySelected -> {
                // Revalidates the stored digits against the newly picked dialing code.
                val phone = joinPhone(event.country.phoneCode, mutableState.value.phoneNumber)
                mutableState.update {
                    it.copy(
                        state = State.EnterPhone(canGoNext = isValidPhone(phone)),
                        country = event.country,
                    )
                }
            }

            is Event.ContactSelected -> {
                logContinue("find")
                // A contact's number is passed as received, without adding a dialing code.
                requestRewardedAd(phone = event.phoneNumber)
            }

            is Event.SubscriptionSelected -> {
                // Requires the paywall step. Basic writes into the base tier; Pro or no selection
                // writes into pro.
                val paywallState = mutableState.value.state as State.Paywall
                val newState = if (paywallState.selectedPlan == PlanType.Basic)
                    paywallState.copy(base = paywallState.base.copy(selectedSubscription = event.productId))
                else paywallState.copy(pro = paywallState.pro.copy(selectedSubscription = event.productId))
                mutableState.update { state ->
                    state.copy(state = newState)
                }
            }

            is BuyAction -> {
                val paywallState = mutableState.value.state as State.Paywall
                val selectedPlan = paywallState.selectedPlan
                val selectedProduct = if (selectedPlan == PlanType.Basic)
                    paywallState.base.selectedSubscription
                else paywallState.pro.selectedSubscription
                // A null selectedPlan buys from the pro tier, as in SubscriptionSelected; the
                // analytics label is continue2 for Basic and continue otherwise.
                events.trySend(Effect.LaunchBillingFlow(productId = selectedProduct))
                Analytics.log(
                    ContinueClickEvent(
                        "onboarding".lowercase(),
                        screen,
                        screenName,
                        purchaseSource,
                        if(selectedPlan == PlanType.Basic) "continue2" else "continue",
                    )
                )
            }

            is Event.SelectPlan -> {
                // Changing plan also swaps the subtitle; btnActionText keeps the text set in
                // showPlans.
                val paywallState = mutableState.value.state as State.Paywall
                mutableState.update { state ->
                    state.copy(
                        state = paywallState.copy(
                            subTitle = getSubTitle(event.type),
                            selectedPlan = event.type,
                        )
                    )
                }
            }

            is DeselectPlanAction -> {
                // Clears the selection but shows the Pro subtitle, and the purchase handlers then
                // act on the pro tier.
                val paywallState = mutableState.value.state as State.Paywall
                mutableState.update { state ->
                    state.copy(
                        state = paywallState.copy(
                            subTitle = getSubTitle(PlanType.Pro),
                            selectedPlan = null,
                        )
                    )
                }
            }

            is OtherPlansAction -> {
                Analytics.log(
                    ContinueClickEvent(
                        "onboarding".lowercase(),
                        screen,
                        screenName,
                        purchaseSource,
                        "otherplans",
                    )
                )
                // Selects Pro without changing the subtitle.
                val paywallState = mutableState.value.state as State.Paywall
                mutableState.update { state ->
                    state.copy(
                        state = paywallState.copy(
                            selectedPlan = PlanType.Pro,
                        )
                    )
                }
            }

            is CloseRewardedPopupAction -> {
                // Closing the popup goes through the same path that checks the watch-click count.
                setRewardedStep(true)
            }

            is ShowRewardedVideoAction -> {
                events.trySend(ShowRewardedVideoEvent)
            }

            else -> {}
        }
    }
}

/** The phone-search steps shown before the paywall. */
enum class RequestStatus { SendingRequest, ObtainingData, Verified, NumberVerified }

/**
 * Data-free events handled in onEvent.
 */
object SkipAction : OtherRealMapPaywallViewModel.Event()
object ChooseCountryAction : OtherRealMapPaywallViewModel.Event()
object PrivacyPolicyAction : OtherRealMapPaywallViewModel.Event()
object TermsOfUseAction : OtherRealMapPaywallViewModel.Event()
object DeselectPlanAction : OtherRealMapPaywallViewModel.Event()
object OtherPlansAction : OtherRealMapPaywallViewModel.Event()
object CloseRewardedPopupAction : OtherRealMapPaywallViewModel.Event()
object ShowRewardedVideoAction : OtherRealMapPaywallViewModel.Event()

/** [text] with every occurrence of [match] in bold. */
fun highlightMatches(text: String, match: String): AnnotatedString = buildAnnotatedString {
    append(text)
    /**
     * With an empty match indexOf would return the same index forever, so i starts at -1 and the
     * loop is skipped.
     */
    var i = if (match.isEmpty()) -1 else text.indexOf(match)
    while (i >= 0) {
        addStyle(SpanStyle(fontWeight = FontWeight.Bold), i, i + match.length)
        // The search resumes after each hit, so hits never overlap: "aaa" with "aa" bolds only
        // 0..2, while "aa aa" bolds 0..2 and 3..5.
        i = text.indexOf(match, i + match.length)
    }
}
