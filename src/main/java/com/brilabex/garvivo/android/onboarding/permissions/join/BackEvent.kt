/*
 * Singleton join-screen event for a back action, printed as "Back".
 */
package com.brilabex.garvivo.android.onboarding.permissions.join

data object BackEvent : JoinCircleViewModel.JoinEvent() {
    override fun toString(): String = "Back"
}
