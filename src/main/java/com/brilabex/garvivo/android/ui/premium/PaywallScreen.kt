package com.brilabex.garvivo.android.ui.premium

/**
 * The kind of screen PremiumActivity is closing, which decides where it goes next.
 */
enum class PaywallScreen { PAYWALL, CONGRATS, REDEEM_CODE }
