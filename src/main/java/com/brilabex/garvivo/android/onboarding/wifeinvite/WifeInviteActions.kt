package com.brilabex.garvivo.android.onboarding.wifeinvite

import android.app.Activity
import api.ApiClient
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyJoinRequest
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import logging.logDebugInfo
import onboarding.wifeinvite.FamilyJoinCallback
import onboarding.wifeinvite.OnboardingWifeInviteViewModel

/**
 * Joins the family of the invite code as typed. The answer reaches successSubject through
 * FamilyJoinCallback; a failure to send reaches errorSubject.
 */
fun OnboardingWifeInviteViewModel.join(inviteCode: String) {
    logDebugInfo("OnboardingWifeInviteViewModel join")
    try {
        val activity = resources.getContext() as BaseActivity
        ApiClient(activity, false).send(
            FamilyJoinCallback(activity, this),
            FamilyJoinRequest(activity.session.apiLoginResponse.UserHash, inviteCode)
        )
    } catch (e: Exception) {
        errorSubject.onNext(resources.getString(R.string.something_went_wrong_try_again))
    }
}

/** Opens the QR invite scanner; its result comes back to the activity under 19516. */
fun OnboardingWifeInviteViewModel.scanQrCode() {
    val activity = resources.getContext() as Activity
    activity.startActivityForResult(ScanQrInviteActivity.createIntent(activity, true, false), 19516)
}
