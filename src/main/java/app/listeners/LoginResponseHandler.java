/*
 * Handles the reply to the join-code request sent by DialogClickHandler2, using that handler's
 * payload as the activity to update. On success the reply is treated as a login response: the app
 * is told of the login, and the groups in the reply are loaded. On failure the server's error text
 * is shown.
 */
package app.listeners;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.UserLoginResponse;

import api.ApiResponseListener;
import app.callback.CallbackAdapter;
import app.callback.DelayedTask;
import app.dispatch5.GroupManager;
import app.scheduling.SchedulerProvider;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.schedulers.Schedulers;

public final class LoginResponseHandler implements ApiResponseListener {
    public final DialogClickHandler2 source;

    public LoginResponseHandler(DialogClickHandler2 owner) {
        source = owner;
    }

    @Override
    public final void onResponse(RequestBase request, ResponseBase response) {
        BaseActivity ownerActivity = (BaseActivity) source.payload;
        // Progress is hidden before the status check, so it disappears on both success and
        // failure.
        ownerActivity.setProgressVisible(false);
        if (response.Status == ResponseBase.ResponseStatus.SUCCESS) {
            // Assumes a successful reply is a UserLoginResponse; any other response type throws
            // ClassCastException here.
            UserLoginResponse loginResponse = (UserLoginResponse) response;
            ((App) ownerActivity.getApplication()).onLoginSuccess(loginResponse);
            // Groups from the login response are loaded on the io scheduler, then passed through
            // CompletableObserveOn with SchedulerProvider's scheduler.
            new CompletableObserveOn(GroupManager.loadGroups(loginResponse.Groups).subscribeOn(Schedulers.io()), SchedulerProvider.getScheduler())
                    .subscribe(new CallbackCompletableObserver(new DelayedTask(12), new CallbackAdapter(this, 5)));
        }
        else {
            ownerActivity.showNotificationText(response.Error);
        }
    }

    @Override
    public final void onFinished() {
    }
}
