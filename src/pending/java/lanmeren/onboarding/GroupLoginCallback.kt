package lanmeren.onboarding

import api.ErrorHandler
import app.background.GroupManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupLoginCallback constructor(
    val viewModel: PseudoUserLocateViewModel
) : ErrorHandler {

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        with(viewModel) {
            // Loading is cleared before the status check, so it ends on success and on failure
            // alike.
            this.loadingState.setValue(false)

            /**
             * Data was successfully updated, update the group
             */
            if (response.Status == ResponseBase.ResponseStatus.SUCCESS) {
                // On success the response is cast to UserLoginResponse, and any other type throws
                // ClassCastException.
                val loginResponse = response as UserLoginResponse
                App.instance.processLoginResponse(loginResponse)

                // resultState becomes true only after the groups are saved off the main thread. A
                // failed save prints the stack trace and sets resultState to false.
                disposables.add(GroupManager.saveGroups(loginResponse.Groups)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        resultState.setValue(true)
                    }, { throwable ->
                        throwable.printStackTrace()
                        resultState.setValue(false)
                    })
                )

            } else {
                errorState.setValue(response.Error)
            }
        }
    }

    override fun onRequestStarted() {}

}
