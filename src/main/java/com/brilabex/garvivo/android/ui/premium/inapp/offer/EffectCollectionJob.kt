/*
 * Feeds every effect the fragment's view model emits to an EffectCollector bound to that fragment.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer

internal class EffectCollectionJob(private val fragment: InAppOfferPaywallFragment) {

    suspend fun collectEffects() {
        fragment.viewModel.effects.collect(EffectCollector(fragment))
    }
}
