/*
 * Turns the two-plans paywall view model's state into the PaywallContract models that
 * PaywallScreen draws, and turns the events those composables send back into view model events.
 * TwoOtherPlansPaywallScreen collects the state, converts it with toPaywallUi and passes each
 * event through toViewModelEvent. A state other than Paywall becomes the phone input. A Paywall
 * state becomes the overlay, with each of its three plan groups converted card by card.
 * PaywallComponents offers lowered entry points that take composer and change flags but do not use
 * them.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.brilabex.garvivo.android.ui.premium.other.PlanType
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallContract.PlanUi
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallContract.Plans
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallContract.ScreenState
import com.google.android.gms.maps.model.LatLng

/** The two-plans paywall: the view model's state drawn by [PaywallScreen], its events sent back. */
@Composable
fun TwoOtherPlansPaywallScreen(viewModel: TwoOtherPlansPaywallViewModel) {
    // Each new state the view model emits recomposes the screen with a freshly converted
    // PaywallUi.
    val state by viewModel.state.collectAsState()
    PaywallScreen(state.toPaywallUi()) { viewModel.onEvent(it.toViewModelEvent()) }
}

/** The app's theme around a screen's content. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = theme.AppTheme(content)

fun TwoOtherPlansPaywallViewModel.UiState.toPaywallUi(): PaywallContract.PaywallUi {
    // The safe cast gives null for any state that is not Paywall, so screenState falls back to
    // PhoneInput below.
    val paywall = state as? TwoOtherPlansPaywallViewModel.State.Paywall
    return PaywallContract.PaywallUi(
        location = location?.let { LatLng(it.latitude, it.longitude) },
        screenState = paywall?.toOverlayUi() ?: ScreenState.PhoneInput,
        phoneNumber = phoneNumber,
        hasPhone = showAuthorizedText,
        country = country,
    )
}

/**
 * The names differ on the two sides, for example selectedPlan becomes mode, showRewardedPopup
 * becomes showDialog, and the groups welcome, pro and base become welcomePlans, proPlans and
 * basicPlans.
 */
fun TwoOtherPlansPaywallViewModel.State.Paywall.toOverlayUi() = ScreenState.PremiumOverlayUi(
    verificationState = status,
    showDialog = showRewardedPopup,
    mode = selectedPlan,
    trialEnabled = showTrialPrices,
    trialAvailable = showTrialToggle,
    welcomePlans = welcome.toPlans(),
    proPlans = pro.toPlans(),
    basicPlans = base.toPlans(),
    description = subTitle,
    buttonText = btnActionText,
    showPlans = showPaywall,
    closeEnabled = isCloseClickable,
)

/**
 * selectedPlanId is passed through unchanged. PlanSelected later sends back plan.id, which
 * toPlanUi sets from productId, so the view model receives an id of the same kind.
 */
private fun TwoOtherPlansPaywallViewModel.UiState.Plan.toPlans() = Plans(
    plans = subscriptions.map { it.toPlanUi() },
    trialPlans = welcomeTrialSubscriptions.map { it.toPlanUi() },
    selectedPlanId = selectedSubscription,
)

/**
 * A subscription with welcomeSubPrices gets its card texts from them. Without them, the card uses
 * the subscription's own title, with its price as the subtitle, and hasTrial keeps its default of
 * false.
 */
private fun TwoOtherPlansPaywallViewModel.Subscription.toPlanUi() = PlanUi(
    id = productId,
    title = title,
    trial = welcomeSubPrices?.let {
        PaywallContract.Trial(
            title = it.title,
            subtitle = it.fullPrice,
            hasTrial = it.hasTrial,
            trialTitle = it.trialTitle,
            trialPrice = it.trialPrice,
            trialSubtitle = it.fullTrialPrice,
        )
    } ?: PaywallContract.Trial(title = title, subtitle = price),
    discountPercent = discount,
    isHighlighted = isPopular,
    priceText = price,
    priceDetails = weeklyPrice,
)

/** The view model's event for what the paywall composables sent. */
fun PremiumGracePeriodEvent.toViewModelEvent(): TwoOtherPlansPaywallViewModel.Event = when (this) {
    is PremiumGracePeriodEvent.PhoneNumberChanged -> TwoOtherPlansPaywallViewModel.Event.EnterPhone(phoneNumber)
    is PremiumGracePeriodEvent.ModeSelected -> TwoOtherPlansPaywallViewModel.Event.SelectPlan(mode)
    is PremiumGracePeriodEvent.PlanSelected -> TwoOtherPlansPaywallViewModel.Event.SubscriptionSelected(plan.id)
    is PremiumGracePeriodEvent.TrialToggled -> TwoOtherPlansPaywallViewModel.Event.ToggleTrial(enabled)
    // Because this when is an expression over a sealed class, it must cover every event, so a new
    // PremiumGracePeriodEvent does not compile until it is mapped here.
    PremiumGracePeriodEvent.CountryPickerClicked -> TwoOtherPlansPaywallViewModel.Event.ChooseCountry
    PremiumGracePeriodEvent.OtherPlansClicked -> TwoOtherPlansPaywallViewModel.Event.OpenOtherPlans
    PremiumGracePeriodEvent.PurchaseClicked -> BuyEvent
    // Close offers the rewarded video (the view model goes on at once when no ad is ready); in its dialog, confirming
    // watches the video (Close asks the fragment to show it), dismissing returns to the paywall.
    PremiumGracePeriodEvent.CloseClicked -> TwoOtherPlansPaywallViewModel.Event.RewardedVideo
    PremiumGracePeriodEvent.DialogConfirmed -> TwoOtherPlansPaywallViewModel.Event.Close
    PremiumGracePeriodEvent.DialogDismissed -> TwoOtherPlansPaywallViewModel.Event.OpenPaywall
}

/** The lowered entries of the paywall composables: composer and change flags are not needed here. */
object PaywallComponents {
    @JvmStatic
    fun PaywallScreen(state: TwoOtherPlansPaywallViewModel.State.Paywall, onEvent: Function1<Any?, Unit>, composer: Any?, changed: Int) {
        // The phone number is read from the Paywall state's title text, and hasPhone is true only
        // when that text is non-empty, so "" gives false.
        val phoneNumber = state.title.text
        // This builds the same overlay that the main screen gets from toOverlayUi and routes
        // events through the same toViewModelEvent before onEvent.
        StatefulScreen(state.toOverlayUi(), phoneNumber, phoneNumber.isNotEmpty()) { onEvent(it.toViewModelEvent()) }
    }

    @JvmStatic
    fun PlanToggle(state: PlanToggleState, onEvent: Function1<Any?, Unit>, composer: Any?, changed: Int) {
        // The package-level PlanToggle is named in full so that the call cannot resolve to this
        // object's own PlanToggle.
        com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PlanToggle(state) { onEvent(it.toViewModelEvent()) }
    }
}
