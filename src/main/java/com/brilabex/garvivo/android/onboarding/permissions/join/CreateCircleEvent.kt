package com.brilabex.garvivo.android.onboarding.permissions.join

/**
 * Goes on with the permission steps as the creator of a new circle.
 */
data object CreateCircleEvent : JoinCircleViewModel.JoinEvent() {
    override fun toString(): String = "CreateCircle"
}
