package com.brilabex.garvivo.android.ui.premium.other

/**
 * The plan groups of the onboarding paywalls: the welcome offer, pro and basic.
 */
enum class PlanType { Welcome, Pro, Basic }
