/*
 * Routes each effect the view model emits to a handler bound to this fragment.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.locker

internal suspend fun InAppLockerPaywallFragment.collectEffects() {
    viewModel.eventFlow.collect(InAppLockerEffectHandler(this))
}
