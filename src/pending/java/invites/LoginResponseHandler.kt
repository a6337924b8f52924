/*
 * Handles the result of a login request made from the QR invite screen. On success it records the
 * login and stores the returned groups off the main thread. It then hands control to QrCodeTask in
 * mode 1 on the main thread, and that task schedules the QR code. Any other status is pushed to
 * the view model's error stream.
 */
package invites

import app.background.GroupManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.invites.qr.QrInviteViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import api.ErrorHandler

class LoginResponseHandler(private val presenter: QrInviteViewModel) : ErrorHandler {
  override fun handleResponse(request: RequestBase, response: ResponseBase) {
    if (response.Status == ResponseBase.ResponseStatus.SUCCESS) {
      // The cast assumes every successful response to this request is a UserLoginResponse.
      val loginResponse = response as UserLoginResponse
      App.loginProvider.onUserLogin(loginResponse)
      // The subscription is added to the view model's disposables so it is disposed together with
      // the view model; a failed insert is only printed and no QR step runs.
      presenter.disposables.add(
        GroupManager.insertGroups(loginResponse.Groups)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(QrCodeTask(presenter, 1), Consumer<Throwable> { it.printStackTrace() })
      )
    } else {
      // A non-success response is expected to carry an Error; a null one throws
      // NullPointerException here.
      presenter.error.onNext(response.Error!!)
    }
  }

  override fun onFinished() {}

}
