/*
 * Handles the result of a family-join API request. An error status shows the server's error text
 * to the user. On success it logs an analytics event, passes the response to the application's
 * login-success handling, then initializes groups on an IO thread. The outcome is delivered on the
 * main thread to the view model's subjects, and the subscription is added to the view model's
 * disposables so it is cleared with them.
 */
package onboarding.wifeinvite

import analytics.events.Analytics
import analytics.events.GroupJoinedEvent
import api.ApiResponseListener
import app.ui.logDebugInfo
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyJoinResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import app.dispatch5.GroupManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import strings.MessageBuilder

class FamilyJoinCallback(private val activity: BaseActivity, private val viewModel: OnboardingWifeInviteViewModel) :
    ApiResponseListener {

    override fun onJoinResponse(request: RequestBase, response: ResponseBase) {
        if (response.Status === ResponseBase.ResponseStatus.ERROR) {
            MessageBuilder.log("OnboardingWifeInviteViewModel join ERROR ", response.Error)
            activity.showNotificationText(response.Error)
        } else {
            logDebugInfo("OnboardingWifeInviteViewModel join SUCCESS")
            Analytics.logEvent(GroupJoinedEvent.instance)
            // Any non-error response is assumed to be a FamilyJoinResponse; any other type throws
            // ClassCastException here.
            val joinResponse = response as FamilyJoinResponse
            (activity.application as App).onLoginSuccess(joinResponse)

            viewModel.disposables.add(
                GroupManager.initGroups(joinResponse.Groups, joinResponse.GroupID, activity.session.apiLoginResponse)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            viewModel.successSubject.onNext(
                                activity.session.apiLoginResponse
                            )
                        },
                        {
                            // Group initialization failures surface only as the generic retry
                            // message; the throwable itself is dropped.
                            viewModel.errorSubject.onNext(
                                viewModel.resources.getString(R.string.something_went_wrong_try_again)
                            )
                        })
            )
        }
    }

    /**
     * Cancellation is ignored, so observers receive neither success nor error.
     */
    override fun onJoinCancelled() {
    }
}
