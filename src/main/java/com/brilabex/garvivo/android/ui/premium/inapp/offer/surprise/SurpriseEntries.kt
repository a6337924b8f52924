package com.brilabex.garvivo.android.ui.premium.inapp.offer.surprise

/**
 * The lowered entries of the surprise offer's composables (SurpriseOfferComposablesKt.kt) under the names a restart
 * lambda calls: screen is the offer content, header the close button, button the action button.
 */
object SurpriseComposablesKt {
    @JvmStatic
    fun screen(onEvent: (SurpriseOfferViewModel.Event) -> Unit, composer: Any?, changed: Int) = OfferContent(onEvent)

    @JvmStatic
    fun header(onEvent: (SurpriseOfferViewModel.Event) -> Unit, composer: Any?, changed: Int) = CloseButton(onEvent)

    @JvmStatic
    fun button(onEvent: (SurpriseOfferViewModel.Event) -> Unit, composer: Any?, changed: Int) = ActionButton(onEvent)
}

/** The same entries under their own names, as the other restart lambda calls them. */
object SurpriseOfferComposablesKt {
    @JvmStatic
    fun OfferContent(onEvent: (SurpriseOfferViewModel.Event) -> Unit, composer: Any?, changed: Int) = SurpriseComposablesKt.screen(onEvent, composer, changed)

    @JvmStatic
    fun CloseButton(onEvent: (SurpriseOfferViewModel.Event) -> Unit, composer: Any?, changed: Int) = SurpriseComposablesKt.header(onEvent, composer, changed)

    @JvmStatic
    fun ActionButton(onEvent: (SurpriseOfferViewModel.Event) -> Unit, composer: Any?, changed: Int) = SurpriseComposablesKt.button(onEvent, composer, changed)
}
