/*
 * Handles a login reply for a family dialog listener whose payload is the current activity. It
 * always hides the progress indicator. On success it hands the login response to the App and saves
 * the returned groups in the background, with completion and errors going to callback objects. On
 * failure it shows the response's error.
 */
package app.ui4;

import app.background.GroupManager;
import app.garvivo.ui.FamilyDialogClickListener;
import app.functional.ErrorConsumer;
import app.login.invite.MultiCallback;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.UserLoginResponse;
import com.brilabex.garvivo.android.utils.AppPreferences;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import api.ErrorHandler;

public final class LoginResponseCallback implements ErrorHandler {
    public final FamilyDialogClickListener listener;

    public LoginResponseCallback(FamilyDialogClickListener familyDialogClickListener) {
        this.listener = familyDialogClickListener;
    }

    @Override // api.ErrorHandler
    public final void onResponse(RequestBase requestBase, ResponseBase responseBase) {
        // payload must be a BaseActivity here, or the cast throws.
        BaseActivity baseActivity = (BaseActivity) this.listener.payload;
        baseActivity.showProgress(false);
        if (responseBase.Status == ResponseBase.ResponseStatus.SUCCESS) {
            App app = (App) baseActivity.getApplication();
            UserLoginResponse userLoginResponse = (UserLoginResponse) responseBase;
            // Login data is stored on the App before the group save is started, so it is already
            // in place when the save completes.
            app.setLoginResponse(userLoginResponse);
            AppPreferences appPreferences = GroupManager.prefs;
            // Save the groups on the io scheduler and observe the result on the main thread
            xt.m_2 subscribed = GroupManager.saveGroups(userLoginResponse.Groups).e(Schedulers.io());
            pt.e_2 mainScheduler = pt.b_2.a();
            nt.b_2 observed = new xt.j_2(subscribed, mainScheduler);
            MultiCallback onComplete = new MultiCallback(this, 23);
            ErrorConsumer onError = new ErrorConsumer(8);
            // Nothing runs until this subscribe call. Completion goes to the MultiCallback built
            // with this handler and code 23, and errors go to ErrorConsumer(8).
            observed.c(new CallbackCompletableObserver(onError, onComplete));
            return;
        }
        baseActivity.showError(responseBase.Error);
    }

    @Override // api.ErrorHandler
    public final void onComplete() {
    }
}
