/*
 * Handles a login response for PseudoUserLocateViewModel. On success it passes the response to
 * App, then loads the returned groups on an IO thread with results observed on the main thread.
 * The subscription goes into the view model's CompositeDisposable, so clearing the view model
 * disposes it. On failure it puts the response's Error into the view model's error state.
 */
package invite

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse

import app.transport.ActionDispatcher

import api.ApiResponseListener

import app.dispatch5.GroupManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import presentation.ErrorPresenter

import io.reactivex.disposables.CompositeDisposable

class LoginResponseHandler(
    private val viewModel: PseudoUserLocateViewModel,
) : ApiResponseListener {
    override fun onResponse(
        request: RequestBase,
        response: ResponseBase
    ) {
        // The loading flag is switched off before the status is checked, so both success and
        // failure end it.
        @Suppress("UNCHECKED_CAST")
        (viewModel.loadingState.value as ErrorPresenter<Any?>).setValue(false)
        val status = response.Status
        if (status == ResponseBase.ResponseStatus.SUCCESS) {
            // Throws ClassCastException if a successful response is not a UserLoginResponse.
            val response = response as UserLoginResponse
            App.instance
                .onLoginSuccess(response)
            val disposableContainer = viewModel.locationTracker.value as CompositeDisposable
            GroupManager
                .loadGroups(response.Groups)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ActionDispatcher(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2(
                            13),
                        4
                    ),
                    ActionDispatcher(
                        viewModel,
                        3
                    )
                )
                .let {
                    // Keeps the group load tied to the view model: onCleared clears this container
                    // and disposes the subscription.
                    disposableContainer.add(it)
                }
        } else {
            @Suppress("UNCHECKED_CAST")
            (viewModel.errorState.value as ErrorPresenter<Any?>).setValue(response.Error)
        }
    }

    /**
     * Does nothing: all the work happens in onResponse.
     */
    override fun onFinished() {}
}
