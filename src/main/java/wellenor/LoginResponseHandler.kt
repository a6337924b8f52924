package wellenor

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import app.dispatch2.CallbackDispatcher
import app.dispatch5.GroupManager
import api.ApiResponseListener
import api.RxFunctionAdapter
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.observers.CallbackCompletableObserver
import ops.ObserveOnOperator
import scheduling.SchedulerProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2

/**
 * Handles a login reply. On success it passes the response to the App, loads the returned groups
 * on the io scheduler and observes completion on the main thread. The outcome then goes to
 * callbacks built from the response and the activity. A failed status does nothing here.
 */
class LoginResponseHandler(val activity: PseudoUserLocateActivity) : ApiResponseListener {
    override fun onResponse(request: RequestBase, response: ResponseBase) {
        if (response.Status == ResponseBase.ResponseStatus.SUCCESS) {
            val loginResponse = response as UserLoginResponse
            (activity.application as App).onLoginSuccess(loginResponse)
            val groupsLoad = ObserveOnOperator(
                    GroupManager.loadGroups(loginResponse.Groups).subscribeOn(Schedulers.io()),
                    SchedulerProvider.mainThread())
            // RxJava's CallbackCompletableObserver takes the error callback first and the
            // completion action second, so CallbackDispatcher runs only when the group load
            // completes.
            val observer = CallbackCompletableObserver(RxFunctionAdapter(e_2(27), 8), CallbackDispatcher(23, response, activity))
            groupsLoad.subscribeObserver(observer)
            // Adding the observer to the activity's disposables lets clearing them cancel a group
            // load that has not finished.
            activity.disposables.add(observer)
        }
    }

    override fun onFinished() {}
}
