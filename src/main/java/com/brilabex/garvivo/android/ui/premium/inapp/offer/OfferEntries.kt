package com.brilabex.garvivo.android.ui.premium.inapp.offer

import androidx.compose.ui.Modifier

/** The offer composables as their restart lambda calls them: offerContent is OfferComposablesKt.OfferContent. */
object OfferEntries {
    @JvmStatic
    fun offerContent(modifier: k3.u_2, subscription: OfferViewModel.Subscription?, composer: Any?, changed: Int) =
        OfferComposablesKt.OfferContent(modifier as? Modifier ?: Modifier, subscription, composer, changed)
}
