/*
 * Drives an onboarding flow that collects a phone number and then shows a paywall with welcome,
 * base and pro plans. The UI sends Event objects to onEvent, which rewrites the single UiState
 * held in a MutableStateFlow and exposed as state. One-off navigation and billing requests leave
 * through the actions channel as actionFlow. Most paywall events cast the current state to
 * State.Paywall, so they depend on requestSearch having already replaced the initial EnterPhone
 * state. Plan texts and prices come from the TwoPlansWithIntro remote config and from
 * BillingManager, through the companion helpers and the plan builders.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AppLovinRewardedListener
import analytics.events.Analytics
import analytics.events.OnboardingPurchaseClickEvent
import analytics.events.FindPhoneEvent
import analytics.events.RewardedVideoClickEvent
import analytics.events.PaywallToggleClickedEvent
import app.dispatch5.IpLocationProvider
import billing2.BillingManager
import kotlinx.coroutines.flow.filter
import logging.Logger
import app.map.GeoPoint
import app.text.PricePeriodFormatter
import app.ui.text.UiText
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.remoteconfig.TwoPlansWithIntro
import com.brilabex.garvivo.android.ui.premium.other.PlanType
import com.brilabex.garvivo.android.ui.premium.other.RequestStatus
import com.brilabex.garvivo.android.ui.premium.other.highlightMatches
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.CountryUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import util.toAnnotatedString
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import debuglog.DebugLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID

class TwoOtherPlansPaywallViewModel : ViewModel() {

  /**
   * Counts how many times the rewarded popup has been shown with a ready ad. Once it reaches 2,
   * skipping the popup sends the user to the dashboard instead of back to the paywall.
   */
  private var rewardedAttempts = 0

  // Providers
  private val billingManager = BillingManager
  private val ipLocationResolver = IpLocationProvider
  /**
   * Loaded on first use, which is the default-country lookup in init.
   */
  private val countries by lazy { CountryUtils.loadCountries(App.context) }
  /**
   * Null when reading the stored login response throws. It is sent as the user id with every
   * analytics event here.
   */
  private val userId by lazy { runCatching { AppPreferences.getInstance(App.context).loginResponse.UserHash }.getOrNull() }

  // State
  private val uiState: MutableStateFlow<UiState>
  /**
   * Read-only view of uiState. Every change goes through uiState.update.
   */
  val state: StateFlow<UiState>
  /**
   * Created with Channel(), which has rendezvous capacity. A trySend therefore delivers only if a
   * collector of actionFlow is suspended at that moment, whereas send in the billing collector
   * waits for one.
   */
  private val actions: Channel<Action>
  /**
   * receiveAsFlow hands each action to a single collector and does not replay it.
   */
  val actionFlow: Flow<Action>
  private val screenName: String
  /**
   * A random UUID per view model. It ties together the analytics events sent from this screen.
   */
  private val sessionId: String

  /**
   * Properties are assigned in this order because the initial UiState needs the countries list and
   * the remote config before the flows exist.
   */
  init {
    Logger.log("[FL] initialUiState")
    // Picks the country whose ISO code matches the device locale and falls back to the US entry.
    // The !! throws if the loaded list has neither.
    val defaultCountry = countries.firstOrNull {
      it.isoCode.equals(Locale.getDefault().country, ignoreCase = true)
    } ?: countries.firstOrNull { it.isoCode.equals(Locale.US.country, ignoreCase = true) }!!
    uiState = MutableStateFlow(
      UiState(
        state = State.EnterPhone(canSkip = true),
        phoneNumber = "",
        country = defaultCountry,
        location = null,
        showAuthorizedText = getTwoPlansIntro()?.showAuthorizedText == true
      )
    )
    state = uiState.asStateFlow()
    actions = Channel()
    actionFlow = actions.receiveAsFlow()
    screenName = "two_plans_with_intro"
    sessionId = UUID.randomUUID().toString()
    // Resolves an approximate location on the IO dispatcher. If the provider returns null, the
    // coroutine ends and location stays null.
    viewModelScope.launch(Dispatchers.IO) {
      val location = ipLocationResolver.getLocation()?.let { GeoPoint(it.latitude, it.longitude) } ?: return@launch
      uiState.update { it.copy(location = location) }
    }
    Logger.log("[FL] subscribeToBillingUpdates")
    viewModelScope.launch(Dispatchers.IO) {
      // Every true emission of premiumFlow, not just the first, sends OpenDashboardAction. send
      // suspends until a collector receives it.
      billingManager.premiumFlow.filter { it }.collect { actions.send(OpenDashboardAction) }
    }
  }

  /**
   * With skip true, it hides the rewarded popup and, after two shown popups, opens the dashboard.
   * With skip false, it tracks the click and shows the popup only if the ad is loaded and ready,
   * otherwise it goes straight to the dashboard. Both branches cast to State.Paywall, so this must
   * only be called after requestSearch has run.
   */
  fun updateRewarded(skip: Boolean) {
    val channel = actions
    val _uiState = uiState
    if (skip) {
      _uiState.update {
        (it.state as State.Paywall).let { paywall ->
          it.copy(state = paywall.copy(showRewardedPopup = false))
        }
      }
      // Checked after the popup is hidden, so the dashboard action comes on top of a closed popup.
      if (rewardedAttempts == 2) {
        channel.trySend(OpenDashboardAction)
        return
      }
    } else {
      Analytics.track(RewardedVideoClickEvent("onboarding".lowercase(), screenName, userId, sessionId))
      val rewardedAd = AppLovinRewardedListener.rewardedAd
      if (rewardedAd == null || !rewardedAd.isReady) {
        channel.trySend(OpenDashboardAction)
        return
      }
      // Counted only when the popup will actually be shown.
      rewardedAttempts++
      _uiState.update {
        (it.state as State.Paywall).let { paywall ->
          it.copy(state = paywall.copy(showRewardedPopup = true))
        }
      }
    }
  }

  /**
   * Replaces the state with a Paywall at once, then advances its status on a timer and finally
   * reveals the plans. phoneNumber is only used as the title text, so null (the Skip path) gives
   * an empty title. The returned Job is not kept by the callers here.
   */
  private fun requestSearch(
    phoneNumber: String?
  ): Job = viewModelScope.launch(Dispatchers.IO) {
    val intro = getTwoPlansIntro()
    // The welcome plan starts empty and is built only after the status steps, so the plans section
    // stays hidden until then.
    val paywall = State.Paywall(
      subTitle = subtitleFor(PlanType.Welcome),
      title = AnnotatedString(phoneNumber.orEmpty()),
      base = buildPlanState(intro?.base),
      pro = buildPlanState(intro?.pro),
      welcome = UiState.Plan(),
      btnActionText = ctaButtonText()
    )
    uiState.update { it.copy(state = paywall) }
    // The request steps through its statuses, 800 ms each; then the welcome plan comes in and the plans show.
    for (status in RequestStatus.entries.drop(1)) {
      // The first RequestStatus entry is skipped because the Paywall starts at its default status.
      // For example, with four entries the loop waits 3 × 800 = 2400 ms before the welcome plan is
      // built.
      delay(800)
      uiState.update { it.copy(state = (it.state as State.Paywall).copy(status = status)) }
    }
    val welcome = buildWelcomePlan(intro?.welcome)
    // The toggle is shown only when the config enables it and a trial product produced a non-empty
    // trial list.
    uiState.update {
      it.copy(state = (it.state as State.Paywall).copy(
        welcome = welcome, showPaywall = true,
        showTrialToggle = intro?.trialToggleEnabled == true && welcome.welcomeTrialSubscriptions.isNotEmpty()
      ))
    }
  }

  /** The welcome plan's products; with a trial product, the trial list is that product, then the first product. */
  private fun buildWelcomePlan(plan: TwoPlansWithIntro.WelcomePlan?): UiState.Plan {
    if (plan == null) return UiState.Plan()
    val subscriptions = plan.products.map { welcomeSubscription(it) }
    // With products [A, B] and trialProduct T, the trial list is [T, A]. first() throws if
    // products is empty while a trial product is set.
    val trial = plan.trialProduct?.let { listOf(welcomeSubscription(it), subscriptions.first()) }.orEmpty()
    return UiState.Plan(plan.preselected, subscriptions, trial)
  }

  /**
   * Positional arguments: title and fullPrice from the computed prices fill title and price, and
   * weeklyPrice is null. The badge maps known config titles to strings, and any other title gets
   * best_value.
   */
  private fun welcomeSubscription(product: TwoPlansWithIntro.Product): Subscription {
    val prices = welcomeSubPrices(product.productId)
    val badge = when (product.title) {
      "optimal" -> R.string.optimal
      "most_popular" -> R.string.most_popular
      else -> R.string.best_value
    }
    return Subscription(product.productId, prices.title, prices.fullPrice, null, badge = UiText.ResourceString(badge),
      isPopular = badge == R.string.most_popular, welcomeSubPrices = prices)
  }

  /**
   * Central event handler. Events other than EnterPhone, CountrySelected, ChooseCountry,
   * ContactSelected, Find, Skip and Close cast the current state to State.Paywall and would throw
   * before the paywall exists.
   */
  fun onEvent(event: Event) {
    when (event) {
      is Event.Close -> {
        // Closing asks the UI to show the rewarded video instead of leaving the screen.
        actions.trySend(ShowRewardedVideoAction)
      }
      is Event.SelectPlan -> {
        // The paywall is read once outside update, so the new state is built from that snapshot
        // rather than from the value inside the lambda.
        val state = uiState.value.state as State.Paywall
        uiState.update {
          it.copy(
            state = state.copy(
              subTitle = subtitleFor(event.type),
              selectedPlan = event.type
            ),
          )
        }
      }
      is Event.EnterPhone -> {
        // Validity is recomputed on every change using the selected country's dial code. The state
        // is rebuilt as EnterPhone, so canSkip returns to its default of true.
        val phoneNumber = event.phoneNumber
        Logger.log("[FL] onEnterPhone")
        val fullPhone = fullPhoneNumber(
          countryDialCode = uiState.value.country.phoneCode,
          phoneNumber = phoneNumber
        )
        uiState.update {
          it.copy(
            state = State.EnterPhone(canGoNext = canGoNext(fullPhone)),
            phoneNumber = phoneNumber
          )
        }
      }
      is Event.Find -> {
        Logger.log("[FL] onFind")
        // Uses the number typed so far, prefixed with the current dial code. Then the paywall
        // sequence starts and a find skip event is logged.
        val phoneNumber = uiState.value.phoneNumber
        val fullPhone = fullPhoneNumber(
          countryDialCode = uiState.value.country.phoneCode,
          phoneNumber = phoneNumber
        )
        requestSearch(phoneNumber = fullPhone)
        logSkip("find")
      }
      is Event.ChooseCountry -> {
        actions.trySend(
          ChooseCountryAction,
        )
      }
      is AddFromContactEvent -> {
        actions.trySend(
          AddFromContactAction,
        )
      }
      is Event.RewardedVideo -> {
        updateRewarded(skip = false)
      }
      is Event.CountrySelected -> {
        // Revalidates the typed number under the new dial code, since a number can be valid for
        // one country and not another.
        val selected = event.country
        val fullPhone = fullPhoneNumber(
          countryDialCode = selected.phoneCode,
          phoneNumber = uiState.value.phoneNumber
        )
        uiState.update {
          it.copy(
            country = selected,
            state = State.EnterPhone(canGoNext = canGoNext(fullPhone)),
          )
        }
      }
      is Event.ContactSelected -> {
        // The contact's number is passed as it is, without adding the selected dial code.
        val phone = event.phoneNumber
        Logger.log("[FL] onContactSelected")
        logSkip("find")
        requestSearch(phoneNumber = phone)
      }
      is Event.SubscriptionSelected -> {
        // Stores the chosen product on the plan that is currently selected. Only the welcome plan
        // also recomputes the action button text.
        val productId = event.productId
        Logger.log("[FL] onSubscriptionsSelected")
        val state = uiState.value.state as State.Paywall
        val newState = when (state.selectedPlan) {
          PlanType.Basic -> {
            state.copy(base = state.base.copy(selectedSubscription = productId))
          }
          PlanType.Pro -> {
            state.copy(pro = state.pro.copy(selectedSubscription = productId))
          }
          PlanType.Welcome -> {
            val welcome = state.welcome
            // The trial list is searched only while the toggle is visible and trial prices are on.
            // An id missing from the list falls back to its first item, which throws if that list
            // is empty. The selection itself still stores productId as given.
            val popupWelcomeState = if (state.showTrialToggle && state.showTrialPrices) {
              welcome.welcomeTrialSubscriptions.find { it.productId == productId }
                ?: welcome.welcomeTrialSubscriptions.first()
            } else {
              welcome.subscriptions.find { it.productId == productId }
                ?: welcome.subscriptions.first()
            }
            val trialBtnText = popupWelcomeState.welcomeSubPrices?.trialBtnText
            // The button shows the product's own trial text only if trial prices are showing, the
            // product has a trial, and that text is non-empty. Otherwise it shows the configured
            // call to action.
            val btn = if (
              state.showTrialToggle &&
              state.showTrialPrices &&
              popupWelcomeState.welcomeSubPrices?.hasTrial == true &&
              !trialBtnText.isNullOrEmpty()
            ) AnnotatedString(trialBtnText) else ctaButtonText()
            state.copy(
              welcome = welcome.copy(selectedSubscription = productId),
              btnActionText = btn
            )
          }
        }
        uiState.update { it.copy(state = newState) }
      }
      is BuyEvent -> {
        val state = uiState.value.state as State.Paywall
        // The product to buy is whatever is selected on the active plan. For a plan never touched
        // by the user, this is the preselected id from config, or an empty string when the plan
        // was null.
        val productId = when (state.selectedPlan) {
          PlanType.Basic -> state.base.selectedSubscription
          PlanType.Pro -> state.pro.selectedSubscription
          PlanType.Welcome -> state.welcome.selectedSubscription
        }
        actions.trySend(Action.LaunchBillingFlow(productId = productId))
        // Analytics id per plan: welcome is continue, pro is continue2 and basic is continue3.
        val buttonId = when (state.selectedPlan) {
          PlanType.Basic -> "continue3"
          PlanType.Pro -> "continue2"
          PlanType.Welcome -> "continue"
        }
        Analytics.track(
          OnboardingPurchaseClickEvent("onboarding".lowercase(), screenName, userId, sessionId, buttonId)
        )
      }
      is Event.OpenPaywall -> {
        // Opening the paywall from the rewarded popup is handled as skipping the reward.
        updateRewarded(skip = true)
      }
      is Event.Skip -> {
        logSkip("skip")
        // Skipping still runs the full status sequence, with an empty title.
        requestSearch(phoneNumber = null)
      }
      is Event.ToggleTrial -> {
        val show = event.show
        Logger.log("[FL] toggleTrial")
        DebugLogger.logFlDebug("toggleTrial show = $show")
        val state = uiState.value.state as State.Paywall
        val welcome = state.welcome
        // Carries the current selection over to the other list by product id and falls back to
        // that list's first item. For example, with trial list [T, A], a selected A stays A when
        // trial prices are turned on, while a selected B becomes T.
        val popupWelcomeState = if (show) {
          welcome.welcomeTrialSubscriptions.find { it.productId == welcome.selectedSubscription }
            ?: welcome.welcomeTrialSubscriptions.first()
        } else {
          welcome.subscriptions.find { it.productId == welcome.selectedSubscription }
            ?: welcome.subscriptions.first()
        }
        val trialBtnText = popupWelcomeState.welcomeSubPrices?.trialBtnText
        val btn = if (
          show &&
          popupWelcomeState.welcomeSubPrices?.hasTrial == true &&
          !trialBtnText.isNullOrEmpty()
        ) AnnotatedString(trialBtnText) else ctaButtonText()
        DebugLogger.logFlDebug("toggleTrial hasTrial = ${popupWelcomeState.welcomeSubPrices?.hasTrial}")
        // Unlike SubscriptionSelected, the stored selection is the matched product's id, so it
        // always belongs to the list being shown.
        val newState = state.copy(
          showTrialPrices = show,
          welcome = welcome.copy(selectedSubscription = popupWelcomeState.productId),
          btnActionText = btn
        )
        uiState.update { it.copy(state = newState) }
        Analytics.track(PaywallToggleClickedEvent(show))
      }
      is Event.ShowRewardedVideo -> {
        // Switches back to the welcome plan. The subtitle is recomputed, and the button uses the
        // same trial-text rule as SubscriptionSelected for the current welcome selection.
        uiState.value.let { state ->
          val paywallState = state.state as State.Paywall
          val welcome = paywallState.welcome
          val popupWelcomeState = if (paywallState.showTrialToggle && paywallState.showTrialPrices) {
            welcome.welcomeTrialSubscriptions.find { it.productId == welcome.selectedSubscription }
              ?: welcome.welcomeTrialSubscriptions.first()
          } else {
            welcome.subscriptions.find { it.productId == welcome.selectedSubscription }
              ?: welcome.subscriptions.first()
          }
          val trialBtnText = popupWelcomeState.welcomeSubPrices?.trialBtnText
          val btn = if (
            paywallState.showTrialToggle &&
            paywallState.showTrialPrices &&
            popupWelcomeState.welcomeSubPrices?.hasTrial == true &&
            !trialBtnText.isNullOrEmpty()
          ) AnnotatedString(trialBtnText) else ctaButtonText()
          uiState.update {
            val newPlan = PlanType.Welcome
            it.copy(
              state = paywallState.copy(
                selectedPlan = newPlan,
                subTitle = subtitleFor(newPlan),
                btnActionText = btn
              )
            )
          }
        }
      }
      is Event.OpenOtherPlans -> {
        Logger.log("[FL] onOpenOtherPlans")
        // Tracked as a purchase-click event with the button id otherplans before the view changes.
        Analytics.track(
          OnboardingPurchaseClickEvent("onboarding".lowercase(), screenName, userId, sessionId, "otherplans")
        )
        val state = uiState.value.state as State.Paywall
        uiState.update {
          // Pro never uses trial button text, so the default call to action is restored.
          val btn = ctaButtonText()
          val newPlan = PlanType.Pro
          it.copy(
            state = state.copy(
              subTitle = subtitleFor(newPlan),
              selectedPlan = newPlan, btnActionText = btn
            ),
          )
        }
      }
    }
  }

  /**
   * Builds the welcome product texts in three cases, in this order: an intro offer (a non-empty
   * cheapest formatted price), then a free trial period, then a plain price. Trial button text
   * exists only in the intro case and only when the trial toggle is enabled in config. If
   * parsePeriod yields ("1", "week") and the price is "4.99", the period text is "1 week" and the
   * full price is "4.99/week".
   */
  fun welcomeSubPrices(productId: String): WelcomeSubPrices {
    val iTrial = getTwoPlansIntro()
    val hasTestMultipleTrial = iTrial?.trialToggleEnabled == true
    val introPrice = billingManager.getCheapestFormattedPrice(productId)
    val freePeriod = billingManager.getFreeTrialPeriod(productId)
    val hasIntroOffer = introPrice.isNotEmpty()
    val context = App.context
    val regularPrice = billingManager.getFormattedPrice(productId)
    val mostExpensiveBillingPeriod = billingManager.getMostExpensiveBillingPeriod(productId)
    val period = PricePeriodFormatter.parsePeriod(context, mostExpensiveBillingPeriod)

    if (hasIntroOffer) {
      val introPeriod = PricePeriodFormatter.parsePeriod(context, billingManager.getCheapestBillingPeriod(productId))
      // The intro period is joined with a hyphen here, for example "3-day", while the other period
      // texts use a space.
      val trialTitle = UiText.ResourceString(R.string.n_period_trial, "${introPeriod?.first}-${introPeriod?.second}")
      val periodText = "${period?.first} ${period?.second}"
      val priceMonthly = "$regularPrice/${period?.second}"
      val thenPrice = UiText.ResourceString(R.string.then_value, priceMonthly)
      val trialBtnText = if (hasTestMultipleTrial) context.getString(R.string.try_for, introPrice) else null
      return WelcomeSubPrices(
        UiText.DynamicString(periodText),
        trialTitle,
        UiText.DynamicString(priceMonthly),
        thenPrice,
        UiText.DynamicString(introPrice),
        trialBtnText,
        hasTrial = true
      )
    }
    // A free trial has no trial price and no button text, but still counts as hasTrial.
    if (freePeriod.isNotEmpty()) {
      val trialPeriod = PricePeriodFormatter.parsePeriod(context, freePeriod)
      val periodText = "${period?.first} ${period?.second}"
      val title = UiText.ResourceString(R.string.free_for, "${trialPeriod?.first} ${trialPeriod?.second}")
      val priceMonthly = "$regularPrice/${period?.second}"
      val thenPrice = UiText.ResourceString(R.string.then_value, priceMonthly)
      return WelcomeSubPrices(
        UiText.DynamicString(periodText), title, UiText.DynamicString(priceMonthly), thenPrice, null, hasTrial = true,
      )
    }
    val periodText = "${period?.first} ${period?.second}"
    val priceMonthly = "$regularPrice/${period?.second}"
    return WelcomeSubPrices(
      UiText.DynamicString(periodText), null, UiText.DynamicString(priceMonthly), null, null, hasTrial = false
    )
  }

  /**
   * Sends the stored login phone, or null if it cannot be read, with the given action id: find for
   * Find and contact picks, skip for Skip.
   */
  private fun logSkip(id: String) {
    val phone = runCatching { AppPreferences.getInstance(App.context).loginResponse.Phone }.getOrNull()
    Analytics.track(
      FindPhoneEvent(phone, userId, id, "", "", "phonelocate")
    )
  }

  /**
   * Returns an empty plan for a null config plan. For each product it builds a title, an optional
   * price line and a weekly line, plus a discount against the plan's most expensive product by
   * weekly price.
   */
  fun buildPlanState(plan: TwoPlansWithIntro.Plan?): UiState.Plan {
    Logger.log("[FL] initOtherPlansSubscriptions")
    if (plan == null) return UiState.Plan("", emptyList())
    // Highest per-unit price among the plan's products, used as the discount reference
    val maxPricePerUnit = plan.products.maxOfOrNull {
      billingManager.getWeeklyPrice(it.productId)
    }
    val subscriptions = plan.products.map { product ->
      val badge = when (product.title) {
        "optimal" -> R.string.optimal
        "most_popular" -> R.string.most_popular
        else -> R.string.best_value
      }
      val productId = product.productId
      val introPrice = billingManager.getCheapestFormattedPrice(productId)
      val freePeriod = billingManager.getFreeTrialPeriod(productId)
      val hasIntroOffer = introPrice.isNotEmpty()
      val context = App.context
      val price = billingManager.getFormattedPrice(productId)
      val weeklyCase = billingManager.isWeeklyProduct(productId)
      // Per-week cost worked out from the price in micros, the formatted price and the longest
      // billing period, placed into the one_week_price text.
      val weeklyCost = context.getString(
        R.string.one_week_price, PricePeriodFormatter.perUnitPrice(
          billingManager.getPriceMicros(productId),
          price,
          billingManager.getMostExpensiveBillingPeriod(productId)
        )
      )
      val weekValue = UiText.DynamicString(weeklyCost)
      // Triple order is title, price line, weekly line. Weekly products drop the price line and
      // put the then-price on the weekly line instead. Non-weekly products show the then-price and
      // keep the plain weekly cost.
      val texts: Triple<UiText, UiText?, UiText> = if (hasIntroOffer) {
        val introPeriod = PricePeriodFormatter.parsePeriod(context, billingManager.getCheapestBillingPeriod(productId))
        val title = UiText.ResourceString(
          R.string.intro_offer_price, "${introPeriod?.first} ${introPeriod?.second}",
          billingManager.getCheapestFormattedPrice(productId)
        )
        val period = PricePeriodFormatter.parsePeriod(context, billingManager.getMostExpensiveBillingPeriod(productId))
        val priceMonthly = "$price/${period?.second}"
        Triple(
          title,
          if (!weeklyCase) UiText.ResourceString(R.string.then_value, priceMonthly) else null,
          if (weeklyCase) UiText.ResourceString(R.string.then_value, weeklyCost) else weekValue
        )
      } else if (freePeriod.isNotEmpty()) {
        val trialPeriod = PricePeriodFormatter.parsePeriod(context, freePeriod)
        val title = UiText.ResourceString(
          R.string.free_for,
          "${trialPeriod?.first} ${trialPeriod?.second}"
        )
        val period = PricePeriodFormatter.parsePeriod(context, billingManager.getMostExpensiveBillingPeriod(productId))
        val priceMonthly = "$price/${period?.second}"
        Triple(
          title,
          if (!weeklyCase) UiText.ResourceString(R.string.then_value, priceMonthly) else null,
          if (weeklyCase) UiText.ResourceString(R.string.then_value, weeklyCost) else weekValue
        )
      } else {
        // Without an offer or trial, the title is the billing period itself and non-weekly
        // products show the bare formatted price.
        val period = PricePeriodFormatter.parsePeriod(context, billingManager.getMostExpensiveBillingPeriod(productId))
        Triple(
          UiText.DynamicString("${period?.first} ${period?.second}"),
          if (!weeklyCase) UiText.DynamicString(price) else null,
          weekValue
        )
      }
      val (title, priceText, weeklyPrice) = texts
      val pricePerUnit = billingManager.getWeeklyPrice(product.productId)
      Subscription(
        productId = product.productId,
        title = title,
        price = priceText,
        weeklyPrice = weeklyPrice,
        trialPrice = null,
        badge = UiText.ResourceString(badge),
        discount = maxPricePerUnit?.let { maxPrice -> 100 - (pricePerUnit.toFloat() / maxPrice * 100.0f).toInt() },
        isPopular = badge == R.string.most_popular
      )
    }
    val selected = plan.preselected
    return UiState.Plan(selectedSubscription = selected, subscriptions)
  }

  companion object {
    /**
     * Parsing with a null region only accepts numbers that start with "+", which fullPhoneNumber
     * always adds. Any parse failure is printed and counts as invalid.
     */
    fun canGoNext(phoneNumber: String): Boolean {
      Logger.log("[FL] canGoNext")
      val phoneUtil = PhoneNumberUtil.getInstance()
      return try {
        val phone = phoneUtil.parse(phoneNumber, null)
        phoneUtil.isValidNumber(phone)
      } catch (e: Exception) {
        e.printStackTrace()
        false
      }
    }

    fun getTwoPlansIntro(): TwoPlansWithIntro? {
      // Null when remote config has no entry for this paywall. Every caller then falls back to
      // built-in strings or empty plans.
      return RemoteConfigProvider.instance.universalMonetizeConfig.twoPlansWithIntroAndOtherPlans
    }

    fun fullPhoneNumber(countryDialCode: String, phoneNumber: String): String {
      // Plain concatenation with no cleanup, so dial code 44 and number 7700900123 give
      // +447700900123.
      return "+" + countryDialCode + phoneNumber
    }

    /**
     * English locales show the config text as it is. Other locales swap a config text equal to the
     * known English default for its translated resource, and anything else for a generic fallback.
     * A null config gives the basic subtitle for all three plans.
     */
    fun subtitleFor(
      type: PlanType
    ): AnnotatedString = run {
      Logger.log("[FL] getSubtitle")
      val iTry = getTwoPlansIntro()
      val isEnglish = Locale.getDefault().language == "en"
      val context = App.context
      when (type) {
        PlanType.Welcome -> {
          if (iTry == null) {
            return@run AnnotatedString(context.getString(R.string.other_plans_basic_sub_title))
          }
          if (isEnglish) {
            AnnotatedString(
              iTry.welcome?.subtitle ?: "Choose the plan that works for your family"
            )
          } else {
            // A missing welcome subtitle is treated like the English default and so gets the
            // translated version.
            val subtitle = iTry.welcome?.subtitle ?: "Choose the plan that works for your family"
            if (subtitle == "Choose the plan that works for your family") {
              AnnotatedString(
                context.getString(R.string.choose_the_plan_that_works_for_your_family)
              )
            } else {
              AnnotatedString(context.getString(R.string.other_plans_basic_sub_title))
            }
          }
        }
        PlanType.Basic -> {
          if (iTry == null) {
            return@run AnnotatedString(context.getString(R.string.other_plans_basic_sub_title))
          }
          if (isEnglish) {
            AnnotatedString(iTry.base.subtitle)
          } else {
            if (iTry.base.subtitle == "See real-time locations, receive instant safety alerts, and nurture peace of mind.") {
              AnnotatedString(
                context.getString(R.string.see_real_time_locations_receive_instant_safety_alerts_and_nurture_peace_of_mind)
              )
            } else {
              AnnotatedString(context.getString(R.string.other_plans_basic_sub_title))
            }
          }
        }
        PlanType.Pro -> {
          if (iTry == null) {
            return@run AnnotatedString(context.getString(R.string.other_plans_basic_sub_title))
          }
          val subtitle = iTry.pro.subtitle
          val highlight = context.getString(R.string.unlimited_use)
          if (isEnglish) {
            // In English the pro subtitle has every match of the translated unlimited_use text
            // highlighted.
            highlightMatches(subtitle, highlight)
          } else {
            if (subtitle == "See real-time locations, receive instant safety alerts, and nurture peace of mind.") {
              AnnotatedString(
                context.getString(R.string.see_real_time_locations_receive_instant_safety_alerts_and_nurture_peace_of_mind)
              )
            } else {
              // The non-English pro fallback keeps the styling from the resource text, since
              // getText is used rather than getString.
              toAnnotatedString(context.getText(R.string.other_plans_pro_sub_title_bold), null)
            }
          }
        }
      }
    }

    /**
     * Two known config values map to translated resources in every locale. Any other non-empty
     * value is shown only in English, and everything else falls back to the continue text.
     */
    fun ctaButtonText(): AnnotatedString {
      val iTry = getTwoPlansIntro()
      val isEnglish = Locale.getDefault().language == "en"
      val context = App.context
      val btnText = iTry?.btnText.orEmpty()
      return if (btnText == "Continue") {
        AnnotatedString(context.getString(R.string.btn_text_continue))
      } else if (btnText == "Claim My Offer \uD83D\uDE80") {
        AnnotatedString(context.getString(R.string.claim_my_offer))
      } else {
        return if (isEnglish && btnText.isNotEmpty()) {
          AnnotatedString(btnText)
        } else {
          AnnotatedString(context.getString(R.string.btn_text_continue))
        }
      }
    }
  }

  /**
   * Only the billing request carries data. The other actions sent here (dashboard, rewarded video,
   * country and contact pickers) are referenced by name.
   */
  sealed class Action {
    data class LaunchBillingFlow(val productId: String) : Action()
  }

  sealed class Event {
    data class ContactSelected(val phoneNumber: String) : Event()
    data class CountrySelected(val country: Country) : Event()
    data class EnterPhone(val phoneNumber: String) : Event()
    data class SelectPlan(val type: PlanType) : Event()
    data class SubscriptionSelected(val productId: String) : Event()
    data class ToggleTrial(val show: Boolean) : Event()
    /**
     * Objects for events that carry no data. Their handling is decided only by type in onEvent.
     */
    data object Close : Event()
    data object Find : Event()
    data object ChooseCountry : Event()
    data object RewardedVideo : Event()
    data object OpenPaywall : Event()
    data object Skip : Event()
    data object ShowRewardedVideo : Event()
    data object OpenOtherPlans : Event()
  }

  sealed class State {
    /**
     * Initial step. canGoNext reflects the last validation of the dial code plus the typed number.
     */
    data class EnterPhone(
      val canGoNext: Boolean = false,
      val canSkip: Boolean = true
    ) : State()

    /**
     * Built by requestSearch. status steps through RequestStatus, showPaywall turns true once the
     * welcome plan is loaded, and showTrialPrices only matters while showTrialToggle is true.
     * selectedPlan decides which of base, pro or welcome receives selections and purchases.
     */
    data class Paywall(
      val status: RequestStatus? = RequestStatus.SendingRequest,
      val showRewardedPopup: Boolean = false,
      val showPaywall: Boolean = false,
      val showTrialToggle: Boolean = false,
      val showTrialPrices: Boolean = false,
      val closeColor: Color? = null,
      val isCloseClickable: Boolean = true,
      val subTitle: AnnotatedString,
      val title: AnnotatedString,
      val selectedPlan: PlanType = PlanType.Welcome,
      val base: UiState.Plan,
      val pro: UiState.Plan,
      val welcome: UiState.Plan,
      val btnActionText: AnnotatedString
    ) : State()
  }

  /**
   * Shared by all plans. discount is filled only by buildPlanState, and welcomeSubPrices only for
   * welcome products.
   */
  data class Subscription(
    val productId: String,
    val title: UiText,
    val price: UiText? = null,
    val weeklyPrice: UiText?,
    val trialPrice: UiText? = null,
    val badge: UiText,
    val discount: Int? = null,
    val pricePerPeriod: UiText? = null,
    val isPopular: Boolean = false,
    val welcomeSubPrices: WelcomeSubPrices? = null
  )

  /**
   * phoneNumber holds only the local part. The dial code lives in country and is prepended when
   * validating or searching.
   */
  data class UiState(
    val state: State = State.EnterPhone(),
    val phoneNumber: String = "",
    val country: Country,
    val location: GeoPoint? = null,
    val showAuthorizedText: Boolean
  ) {
    /**
     * selectedSubscription is a product id, or empty when there is no config.
     * welcomeTrialSubscriptions is filled only for the welcome plan.
     */
    data class Plan(
      val selectedSubscription: String = "",
      val subscriptions: List<Subscription> = emptyList(),
      val welcomeTrialSubscriptions: List<Subscription> = emptyList()
    )
  }

  /**
   * Filled positionally by welcomeSubPrices, so the field order here must match those calls.
   */
  data class WelcomeSubPrices(
    val title: UiText,
    val trialTitle: UiText? = null,
    val fullPrice: UiText?,
    val fullTrialPrice: UiText? = null,
    val trialPrice: UiText? = null,
    val trialBtnText: String? = null,
    val hasTrial: Boolean = false
  )
}
