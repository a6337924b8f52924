/*
 * Handles the reply to a family join request. An error status is logged and shown through the
 * activity. Any other status is treated as a FamilyJoinResponse: the join is reported to
 * analytics, the app's login response is updated, and the returned groups are synced for the
 * joined group. The sync subscription is tracked in the view model's disposables. onCancel does
 * nothing.
 */
package app.onboarding.invite

import api.ErrorHandler
import app.analytics.events.Analytics
import app.analytics.events.GroupJoinedEvent
import app.background.GroupManager
import app.callbacks.TaskCallback
import app.ui.ForwardingCallback
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.data.api.FamilyJoinResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import debuglog.DebugLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Handles the answer to joining a group with an invite code. */
class WifeJoinCallback(
    val activity: BaseActivity,
    val viewModel: WifeInviteViewModel,
): ErrorHandler {

    override fun onCancel() {
    }

    override fun onResponse(request: RequestBase, response: ResponseBase) {

        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            DebugLogger.logFlDebug(
                "OnboardingWifeInviteViewModel join ERROR " + response.Error
            )
            activity.showError(response.Error)
        } else {

            DebugLogger.logFlDebug(
                "OnboardingWifeInviteViewModel join SUCCESS"
            )
            // From here on the reply is assumed to be a FamilyJoinResponse. A non-error reply of
            // another type throws on the cast below, after the analytics event has already been
            // sent.
            Analytics.reportEvent(GroupJoinedEvent.INSTANCE)
            (activity.application as App).updateLoginResponse(response as FamilyJoinResponse)

            // The sync runs on the io scheduler and is observed on the main thread, so
            // TaskCallback and ForwardingCallback run on the main thread.
            viewModel.disposables.add(
                GroupManager.syncGroups(
                    response.Groups,
                    response.GroupID,
                    activity.settings.apiLoginResponse
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        TaskCallback(
                            28,
                            activity,
                            viewModel
                        ), ForwardingCallback(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.d_2(viewModel, 26),
                            9
                        )
                    )
            )
        }
    }
}
