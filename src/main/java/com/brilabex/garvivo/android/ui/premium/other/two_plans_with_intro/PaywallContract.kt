package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import app.ui.text.UiText
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.ui.premium.other.PlanType
import com.brilabex.garvivo.android.ui.premium.other.RequestStatus
import com.google.android.gms.maps.model.LatLng

/** The paywall's plan groups: the welcome offer, Pro and Basic (the view models' PlanType). */
typealias PaywallMode = PlanType

/** The verification steps shown over the map (the view models' RequestStatus). */
typealias PremiumOverlayState = RequestStatus

/** The plan mode a toggle shows as selected, as the lowered composables pass it. */
typealias PlanToggleState = PlanType

/** What the paywall composables (PaywallScreen and below) draw. */
object PaywallContract {

    data class PaywallUi(
        val location: LatLng?,
        val screenState: ScreenState,
        val phoneNumber: String,
        val hasPhone: Boolean,
        val country: Country,
    )

    sealed class ScreenState {
        /** The phone number entry before the search. */
        data object PhoneInput : ScreenState()

        /** The verification steps over the map, then the plans sheet. */
        data class PremiumOverlayUi(
            val verificationState: PremiumOverlayState?,
            val showDialog: Boolean,
            val mode: PaywallMode,
            val trialEnabled: Boolean,
            val trialAvailable: Boolean,
            val welcomePlans: Plans,
            val proPlans: Plans,
            val basicPlans: Plans,
            val description: AnnotatedString,
            val buttonText: AnnotatedString,
            val showPlans: Boolean,
            val closeEnabled: Boolean,
        ) : ScreenState()
    }

    /** One plan group's cards; trialPlans are shown instead of plans while the trial is on. */
    data class Plans(
        val plans: List<PlanUi> = emptyList(),
        val trialPlans: List<PlanUi> = emptyList(),
        val selectedPlanId: String = "",
    )

    /** A plan card; [trial] holds the card's texts (a plan without a trial has hasTrial false). */
    data class PlanUi(
        val id: String,
        val title: UiText,
        val trial: Trial,
        val discountPercent: Int? = null,
        val isHighlighted: Boolean = false,
        val priceText: UiText? = null,
        val priceDetails: UiText? = null,
    )

    /** A welcome card's texts, with and without its trial. */
    data class Trial(
        val title: UiText,
        val subtitle: UiText? = null,
        val hasTrial: Boolean = false,
        val trialTitle: UiText? = null,
        val trialPrice: UiText? = null,
        val trialSubtitle: UiText? = null,
    )
}

/** What the paywall composables send. */
sealed class PremiumGracePeriodEvent {
    data class PhoneNumberChanged(val phoneNumber: String) : PremiumGracePeriodEvent()
    data class ModeSelected(val mode: PaywallMode) : PremiumGracePeriodEvent()
    data class PlanSelected(val plan: PaywallContract.PlanUi) : PremiumGracePeriodEvent()
    data class TrialToggled(val enabled: Boolean) : PremiumGracePeriodEvent()
    data object CountryPickerClicked : PremiumGracePeriodEvent()
    data object OtherPlansClicked : PremiumGracePeriodEvent()
    data object PurchaseClicked : PremiumGracePeriodEvent()
    data object CloseClicked : PremiumGracePeriodEvent()
    data object DialogConfirmed : PremiumGracePeriodEvent()
    data object DialogDismissed : PremiumGracePeriodEvent()
}

/** The text for the screen: a resource string is looked up in [context]. */
fun UiText.asString(context: Context): String = resolve(context)

/** The country's dialling code without the plus (the picker row shows "+" before it). */
val Country.dialCode: String get() = phoneCode

/** The outline of the paywall's cards and toggle: the theme's border colour. */
val theme.AppColorSet.outline: androidx.compose.ui.graphics.Color get() = border
