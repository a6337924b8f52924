/*
 * Handles the server reply to joining a group from the QR scan screen. An error is only shown. On
 * success it records the join, passes the response to the App's login handling, marks the invite
 * as sent and starts group setup from the returned groups. Completion and failure of that setup
 * both end in the same ActivityCallback.
 */
package app.scan

import analytics.events.Analytics
import analytics.events.GroupJoinedEvent
import api.ApiResponseListener
import app.dispatch5.GroupManager
import app.handlers.ActivityCallback
import app.handlers.ResultHandler
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.FamilyJoinResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers
import pt.b_2
import xt.j_2

class JoinResponseCallback(
    val inviteActivity: ScanQrInviteActivity,
    val parentActivity: ScanQrInviteActivity
) : ApiResponseListener {
    override fun onResponse(
        request: RequestBase,
        response: ResponseBase
    ) {
        // An error response only shows its message, so no analytics, login or group setup happens.
        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            inviteActivity.showNotificationText(response.Error)
            return
        }

        Analytics.track(GroupJoinedEvent.instance)
        // A non-error response must be a FamilyJoinResponse, or this cast throws
        // ClassCastException.
        val response = response as FamilyJoinResponse
        (inviteActivity.application as App).onLoginSuccess(response)
        parentActivity.session.setInviteSent()
        val disposables = parentActivity.disposables
        val groups = GroupManager.initGroups(
            response.Groups,
            response.groupId,
            inviteActivity.session.loginResponse
        )
            .e(Schedulers.io())
        val source = j_2(groups, b_2.a())
        // The join is already applied, so a failed group setup is logged and the screen still
        // finishes as after a successful one.
        val done = ActivityCallback(15, parentActivity, inviteActivity)
        // Kind 0 makes the adapter cast its target to ResultHandler and pass the error to its
        // invoke.
        val logError = CallbackAdapter(ResultHandler(2), 0)
        val observer = CallbackCompletableObserver(
            Consumer<Throwable> { logError.accept(it); done.run() },
            done
        )
        source.c(observer)
        // Adding the observer to the activity's disposables lets that container cancel the pending
        // group setup.
        disposables.add(observer)
    }

    override fun onFinished() = Unit
}
