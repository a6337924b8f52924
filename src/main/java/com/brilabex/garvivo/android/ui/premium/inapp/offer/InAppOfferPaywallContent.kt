package com.brilabex.garvivo.android.ui.premium.inapp.offer

import androidx.compose.runtime.Composable

/** The app's theme around a screen's content. */
@Composable
internal fun AppTheme(content: @Composable () -> Unit) = theme.AppTheme(content)

/** The in-app offer paywall: the view model's state drawn by [OfferScreen], its clicks sent back as events. */
@Composable
internal fun PaywallContent(viewState: InAppOfferPaywallViewModel.UiState, eventHandler: (InAppOfferPaywallViewModel.Event) -> Unit) {
    val subscription = viewState.subscription?.let {
        OfferViewModel.Subscription(it.productId, it.title.toOfferText(), it.price?.toOfferText(), it.discountedPrice?.toOfferText(),
            it.weeklyPrice?.toOfferText(), it.discount)
    }
    val uiState = OfferViewModel.UiState(viewState.closeColor, viewState.isCloseClickable, subscription)
    OfferScreen(uiState) { click ->
        when (click) {
            OfferViewModel.BuySelected -> eventHandler(InAppOfferPaywallViewModel.Event.ContinueClicked)
            OfferViewModel.Close -> eventHandler(InAppOfferPaywallViewModel.Event.SkipClicked)
            OfferViewModel.Terms -> eventHandler(InAppOfferPaywallViewModel.Event.TermsClicked)
            OfferViewModel.Privacy -> eventHandler(InAppOfferPaywallViewModel.Event.PolicyClicked)
        }
    }
}

/** The same text in the type the offer composables take. */
private fun text.UiText.toOfferText(): app.ui.text.UiText = when (this) {
    is text.UiText.DynamicString -> app.ui.text.UiText.DynamicString(value)
    is text.UiText.ResourceString -> app.ui.text.UiText.ResourceString(resId, *args)
}

/** The lowered entries of the offer composables: composer and change flags are not needed here. */
object OfferComposablesKt {
    @JvmStatic
    fun OfferContent(modifier: androidx.compose.ui.Modifier, subscription: OfferViewModel.Subscription?, composer: Any?, changed: Int) {
        subscription?.let { OfferHighlightText(modifier, it) }
    }

    @JvmStatic
    fun DiscountBadge(discount: Int?, composer: Any?, changed: Int) = com.brilabex.garvivo.android.ui.premium.inapp.offer.DiscountBadge(discount)

    @JvmStatic
    fun PulseButton(onEvent: (String) -> Unit, composer: Any?, changed: Int) = com.brilabex.garvivo.android.ui.premium.inapp.offer.PulseButton(onEvent)
}

/** The offer's pulse button under the name the offer twin's file gives it. */
object InAppOfferComposablesKt {
    @JvmStatic
    fun PulsingPlayButton(onEvent: (String) -> Unit, composer: Any?, changed: Int) = OfferComposablesKt.PulseButton(onEvent, composer, changed)
}
