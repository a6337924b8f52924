/*
 * Singleton join-screen event for submitting a code, printed as "SubmitCode".
 */
package com.brilabex.garvivo.android.onboarding.permissions.join

data object SubmitCodeEvent : JoinCircleViewModel.JoinEvent() {
    override fun toString(): String = "SubmitCode"
}
