/*
 * Declares another argument-free paywall event as a singleton whose generated toString prints its
 * name.
 */
package com.brilabex.garvivo.android.ui.premium.secondary

internal data object Close : SecondaryPaywallUiState.PaywallEvent()
