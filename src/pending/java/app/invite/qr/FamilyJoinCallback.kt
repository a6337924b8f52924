/*
 * Handles the server's reply to a family join request made from the QR scanner. An error status
 * only shows the error, and nothing else runs. On success the code tracks the join, applies the
 * FamilyJoinResponse to the App, invalidates the stored data, and then syncs the groups. Whether
 * that sync succeeds or fails, the invite activity gets RESULT_OK and the parent activity
 * finishes.
 */
package app.invite.qr

import android.app.Activity

import app.analytics.events.Analytics
import app.analytics.events.AnalyticsEvent
import api.ErrorHandler
import app.background.GroupManager

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.FamilyJoinResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FamilyJoinCallback(
    val inviteActivity: ScanQrInviteActivity,
    val parentActivity: ScanQrInviteActivity
) : ErrorHandler {

    /**
     * Nothing is done when the request starts.
     */
    override fun onRequestStarted() {}

    override fun onResponse(
        request: RequestBase,
        response: ResponseBase,
    ) {
        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            inviteActivity.showError(response.Error)

        } else {
            Analytics.track(AnalyticsEvent.GroupJoined)

            // Reached only for non-error replies; a reply of any other response type throws a
            // ClassCastException here.
            val resp = response as FamilyJoinResponse

            (inviteActivity.application as App).applyFamilyJoin(resp)

            // Invalidated before the sync starts, so the sync does not run against stale stored
            // data.
            parentActivity.storage.invalidate()

            // The sync runs on the io scheduler and the finish on the main thread. The join is already
            // applied, so a failed sync still sets the result and finishes.
            parentActivity.disposables.add(
                GroupManager.syncGroups(resp.Groups, resp.GroupID, inviteActivity.storage.apiLoginResponse)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            inviteActivity.setResult(Activity.RESULT_OK)
                            parentActivity.finish()
                        },
                        {
                            inviteActivity.setResult(Activity.RESULT_OK)
                            parentActivity.finish()
                        }
                    )
            )
        }
    }

}
