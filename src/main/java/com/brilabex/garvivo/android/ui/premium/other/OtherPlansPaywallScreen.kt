package com.brilabex.garvivo.android.ui.premium.other

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallContract
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallScreen
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PlanToggle
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PremiumGracePeriodEvent
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.StatefulScreen
import com.google.android.gms.maps.model.LatLng

/** The plan mode a plan selector shows as selected, as the lowered composables pass it. */
typealias PlanSelectorState = PlanType

/** The other-plans paywall: the view model's state drawn by the paywall composables, its events sent back. */
@Composable
fun OtherPlansPaywallScreen(viewModel: OtherRealMapPaywallViewModel) {
    val state by viewModel.state.collectAsState()
    PaywallScreen(state.toPaywallUi()) { event -> event.toViewModelEvent()?.let { viewModel.onEvent(it) } }
}

fun OtherRealMapPaywallViewModel.UiState.toPaywallUi(): PaywallContract.PaywallUi {
    val paywall = state as? OtherRealMapPaywallViewModel.State.Paywall
    return PaywallContract.PaywallUi(
        location = location?.let { LatLng(it.latitude, it.longitude) },
        screenState = paywall?.toOverlayUi() ?: PaywallContract.ScreenState.PhoneInput,
        phoneNumber = phoneNumber,
        hasPhone = showAuthorizedText,
        country = country,
    )
}

/** This paywall has no welcome offer and no trial; with no plan selected the sheet shows Pro. */
fun OtherRealMapPaywallViewModel.State.Paywall.toOverlayUi() = PaywallContract.ScreenState.PremiumOverlayUi(
    verificationState = status,
    showDialog = showRewardedPopup,
    mode = selectedPlan ?: PlanType.Pro,
    trialEnabled = false,
    trialAvailable = false,
    welcomePlans = PaywallContract.Plans(),
    proPlans = pro.toPlans(),
    basicPlans = base.toPlans(),
    description = subTitle,
    buttonText = btnActionText,
    showPlans = showPaywall,
    closeEnabled = isCloseClickable,
)

private fun OtherRealMapPaywallViewModel.UiState.Plan.toPlans() = PaywallContract.Plans(
    plans = subscriptions.map {
        PaywallContract.PlanUi(
            id = it.productId,
            title = it.title,
            trial = PaywallContract.Trial(title = it.title, subtitle = it.price),
            discountPercent = it.discount,
            isHighlighted = it.isPopular,
            priceText = it.price,
            priceDetails = it.weeklyPrice,
        )
    },
    selectedPlanId = selectedSubscription,
)

/** The view model's event for what the paywall composables sent; the trial toggle has none here. */
fun PremiumGracePeriodEvent.toViewModelEvent(): OtherRealMapPaywallViewModel.Event? = when (this) {
    is PremiumGracePeriodEvent.PhoneNumberChanged -> OtherRealMapPaywallViewModel.Event.EnterPhone(phoneNumber)
    is PremiumGracePeriodEvent.ModeSelected -> OtherRealMapPaywallViewModel.Event.SelectPlan(mode)
    is PremiumGracePeriodEvent.PlanSelected -> OtherRealMapPaywallViewModel.Event.SubscriptionSelected(plan.id)
    is PremiumGracePeriodEvent.TrialToggled -> null
    PremiumGracePeriodEvent.CountryPickerClicked -> ChooseCountryAction
    PremiumGracePeriodEvent.OtherPlansClicked -> OtherPlansAction
    PremiumGracePeriodEvent.PurchaseClicked -> BuyAction
    // Close offers the rewarded video (the view model goes on at once when no ad is ready); confirming shows the video,
    // dismissing closes the popup.
    PremiumGracePeriodEvent.CloseClicked -> WatchAdAction
    PremiumGracePeriodEvent.DialogConfirmed -> ShowRewardedVideoAction
    PremiumGracePeriodEvent.DialogDismissed -> CloseRewardedPopupAction
}

/** The lowered entries of the paywall composables: composer and change flags are not needed here. */
object PremiumScreenKt {
    @JvmStatic
    fun PaywallScreen(state: OtherRealMapPaywallViewModel.State.Paywall, onEvent: Function1<Any?, Unit>, composer: Any?, changed: Int) {
        StatefulScreen(state.toOverlayUi(), "", false) { event -> event.toViewModelEvent()?.let { onEvent(it) } }
    }

    @JvmStatic
    fun PlanSelector(state: PlanSelectorState, onEvent: Function1<Any?, Unit>, composer: Any?, changed: Int) {
        PlanToggle(state) { event -> event.toViewModelEvent()?.let { onEvent(it) } }
    }
}
