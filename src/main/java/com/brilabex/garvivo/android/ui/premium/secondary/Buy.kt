/*
 * Declares a payload-free, module-internal paywall event as a single shared data-object instance.
 */
package com.brilabex.garvivo.android.ui.premium.secondary

internal data object Buy : SecondaryPaywallUiState.PaywallEvent()
