/*
 * Declares a payload-free SideEffect singleton, so every emission is one instance with value
 * equality.
 */
package com.brilabex.garvivo.android.ui.premium.secondary

internal data object OpenDashboard : SecondaryPaywallUiState.SideEffect()
