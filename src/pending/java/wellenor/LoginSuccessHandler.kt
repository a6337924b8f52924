/*
 * Handles the login reply for PseudoUserLocateActivity. On success it passes the UserLoginResponse
 * to the App to update the login. It then saves the reply's groups and subscribes an observer
 * built from an ApiBridge and a CaseCallback that holds the response and the activity. A reply
 * without SUCCESS status is ignored.
 */
package wellenor

import api.ApiBridge
import api.ApiResponseListener
import app.background.GroupManager
import io.reactivex.internal.observers.CallbackCompletableObserver
import pt.b_2
import callbacks.CaseCallback
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import io.reactivex.schedulers.Schedulers
import xt.j_2
import lambdas.IndexedLambda

class LoginSuccessHandler(val activity: PseudoUserLocateActivity) : ApiResponseListener {
    override fun onResponse(request: RequestBase, response: ResponseBase) {
        if (response.Status == ResponseBase.ResponseStatus.SUCCESS) {
            (activity.application as App).updateUserLogin((response as UserLoginResponse))
            val disposables = activity.disposables
            // save the received groups on the io scheduler
            val saved = j_2(GroupManager.saveGroups(response.Groups).e(Schedulers.io()), b_2.a())
            val observer = CallbackCompletableObserver(ApiBridge(IndexedLambda(2), 9), CaseCallback(26, response, activity))
            saved.c(observer)
            // Adding the observer to the activity's disposables lets the subscription be disposed
            // along with the rest of that collection.
            disposables.add(observer)
        }
    }

    override fun onFinished() {}
}
