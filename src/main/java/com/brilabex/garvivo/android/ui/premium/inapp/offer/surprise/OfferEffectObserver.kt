/*
 * Turns each effect from the dialog's view model into UI action: every effect closes the dialog,
 * and OpenPremium then opens the premium screen.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer.surprise

import analytics.events.InviteSource
import com.brilabex.garvivo.android.ui.premium.PremiumActivity

internal suspend fun SurpriseOfferDialog.observeEffects() {
    viewModel.effects.collect { effect ->
        dismiss()
        when (effect) {
            SurpriseOfferViewModel.Effect.OpenPremium -> {
                requireActivity().startActivity(
                    PremiumActivity.createIntent(requireActivity(), InviteSource.OFFER)
                )
            }

            SurpriseOfferViewModel.Effect.Dismiss -> Unit
        }
    }
}
