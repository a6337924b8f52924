/*
 * Handles the result of the join request that JoinCircleViewModel.joinCircle sends, and writes
 * back into that view model. An error status shows the joining error. Any other status records the
 * join, stores the login and marks the invite as sent. It then loads groups through Rx before
 * emitting OpenDashboardEffect.
 */
package com.brilabex.garvivo.android.onboarding.permissions.join

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyJoinResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import analytics.events.Analytics
import analytics.events.GroupJoinedEvent
import api.ApiResponseListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.update
import app.dispatch5.GroupManager

class JoinRequestCallback(private val viewModel: JoinCircleViewModel) : ApiResponseListener {

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        val session = viewModel.session
        // Any status other than ERROR is treated as success.
        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            viewModel._uiState.update {
                it.copy(
                    isLoading = false,
                    joining = false,
                    errorMessage = App.context().getString(R.string.joining_error_message),
                )
            }
            return
        }
        Analytics.track(GroupJoinedEvent.instance)
        // The cast throws if a non-error response is not a FamilyJoinResponse.
        val joinResponse = response as FamilyJoinResponse
        App.context().onLoginSuccess(joinResponse)
        session.setInviteSent()
        // Load the joined groups in the background, then continue on the main thread
        viewModel.disposables.add(
            GroupManager.initGroups(joinResponse.Groups, joinResponse.groupId, session.apiLoginResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { viewModel._effectFlow.trySend(OpenDashboardEffect) },
                    {
                        // A failure while loading groups shows the same joining error as a failed
                        // request.
                        viewModel._uiState.update { state ->
                            state.copy(
                                isLoading = false,
                                joining = false,
                                errorMessage = App.context().getString(R.string.joining_error_message),
                            )
                        }
                    },
                ),
        )
    }

    /**
     * Nothing to do here; all state changes happen in onResponse.
     */
    override fun onFinished() {
    }
}
