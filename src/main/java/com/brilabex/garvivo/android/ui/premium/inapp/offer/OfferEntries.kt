package com.brilabex.garvivo.android.ui.premium.inapp.offer

import androidx.compose.ui.Modifier

/** The offer composables under the names their restart lambda calls: f is OfferComposablesKt.OfferContent. */
object OfferEntries {
    @JvmStatic
    fun f(modifier: k3.u_2, subscription: OfferViewModel.Subscription?, composer: Any?, changed: Int) =
        OfferComposablesKt.OfferContent(modifier as? Modifier ?: Modifier, subscription, composer, changed)
}
