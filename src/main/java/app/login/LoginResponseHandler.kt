/*
 * Handles the result of the login request made for the QR invite screen. On success it passes the
 * login data to the app, then loads the response's groups on the io scheduler. When that load
 * completes, it runs QrCodeTask kind 1 for the owner, and errors go to the error callback. The
 * observer is added to the owner's disposables so it is disposed with them. On any other status,
 * the response error is pushed to the owner's notificationSubject.
 */
package app.login

import app.invites.CallbackAdapter
import app.dispatch5.GroupManager
import app.errors.ErrorLambda
import api.ApiResponseListener
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.invites.qr.InviteViaQrViewModel
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers

class LoginResponseHandler(val owner: InviteViaQrViewModel) : ApiResponseListener {
    override fun onResponse(request: RequestBase, response: ResponseBase) {
        if (response.Status == ResponseBase.ResponseStatus.SUCCESS) {
            val app = App.instance
            val userLoginResponse = response as UserLoginResponse

            app.onLoginSuccess(userLoginResponse)
            val compositeDisposable = owner.disposables
            val loadGroups = GroupManager.loadGroups(userLoginResponse.Groups).e(Schedulers.io())
            val scheduler = pt.b_2.a()
            val observed: nt.b_2 = xt.j_2(loadGroups, scheduler)
            // Kind 1 clears the loading flag and schedules the QR code build one second later.
            val onComplete = QrCodeTask(owner, 1)
            val onError = CallbackAdapter(ErrorLambda(4), 23)
            val consumerObserver = CallbackCompletableObserver(onError, onComplete)
            observed.c(consumerObserver)
            compositeDisposable.add(consumerObserver)
            return
        }
        owner.notificationSubject.onNext(response.Error!!)
    }

    override fun onFinished() {}
}
