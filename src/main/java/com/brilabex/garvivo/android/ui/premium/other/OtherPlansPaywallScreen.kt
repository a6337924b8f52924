package com.brilabex.garvivo.android.ui.premium.other

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.premium.paywall.EnterPhoneContent
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallContract
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallScreen
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PhoneNumberHeader
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PlanToggle
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PremiumGracePeriodEvent
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.StatefulScreen
import com.google.android.gms.maps.model.LatLng

/** The plan mode a plan selector shows as selected, as the lowered composables pass it. */
typealias PlanSelectorState = PlanType

/**
 * The other-plans paywall: the phone step is EnterPhoneContent (number, Find, skip, contacts), the request and the plans
 * are the paywall composables; their events go back to the view model.
 */
@Composable
fun OtherPlansPaywallScreen(viewModel: OtherRealMapPaywallViewModel) {
    val state by viewModel.state.collectAsState()
    if (state.state is OtherRealMapPaywallViewModel.State.EnterPhone) {
        ConstraintLayout(Modifier.fillMaxSize()) {
            EnterPhoneContent(this, {}, state) { event -> (event as? OtherRealMapPaywallViewModel.Event)?.let { viewModel.onEvent(it) } }
        }
        return
    }
    PaywallScreen(state.toPaywallUi()) { event -> event.toViewModelEvent()?.let { viewModel.onEvent(it) } }
}

/** The phone step's row: flag and dial code open the country picker, each edit of the number goes on as EnterPhone. */
@Composable
fun PhoneNumberRow(modifier: Modifier, state: OtherRealMapPaywallViewModel.UiState, onEvent: (Any) -> Unit) =
    PhoneNumberHeader(modifier, state.toPaywallUi()) { event -> event.toViewModelEvent()?.let(onEvent) }

/** Find sits right under the phone row, as wide as it. */
class FindButtonConstraints(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) = p1.run {
        top.linkTo(anchor.bottom)
        start.linkTo(anchor.start)
        end.linkTo(anchor.end)
        width = Dimension.fillToConstraints
    }
}

/** The phone step's skip button label. */
object PremiumScreenSingletons {
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.tutorial_skip)) }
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
