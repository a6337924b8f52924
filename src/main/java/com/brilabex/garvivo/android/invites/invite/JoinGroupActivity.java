/*
 * Lets a signed-in user join a group by typing a code. onButtonJoin sends a FamilyJoinRequest with
 * the session's user hash and the code. On success, onResponse tracks a group-joined event,
 * records the reply as a login with the App, marks the invite as sent and initialises groups with
 * the new group id. Completion is observed on the main thread through CallbackAdapter. Up
 * navigation goes through the back-press dispatcher.
 */
package com.brilabex.garvivo.android.invites.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.FamilyJoinRequest;
import com.brilabex.garvivo.android.data.api.FamilyJoinResponse;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;

import analytics.events.Analytics;
import analytics.events.GroupJoinedEvent;

import api.ApiClient;
import api.ApiResponseListener;

import app.invites.CallbackAdapter;

import app.invite.MultiFunction;

import app.dispatch5.GroupManager;

import java.util.Objects;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import io.reactivex.Completable;

import io.reactivex.internal.operators.completable.CompletableObserveOn;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class JoinGroupActivity extends BaseActivity implements ApiResponseListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joingroup);
        setTitle(R.string.joinGroup_title);
        ActionBar supportActionBar = getSupportActionBar();
        // A missing action bar fails here with a NullPointerException rather than on the next
        // call.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.n(true);
    }

    public void onButtonJoin(View v) {
        EditText editText_code = (EditText) this.findViewById(R.id.editText_code);
        String code = editText_code.getText().toString();
        // An empty code sends nothing and shows no message. A code of only spaces is still sent.
        if (code.length() == 0) {
            return;
        }
        setProgressVisible(true);
        FamilyJoinRequest request = new FamilyJoinRequest(getSession().getLoginResponse().UserHash, code);
        new ApiClient(this, false).send(this, request);
    }

    @Override
    public final void onResponse(RequestBase request, ResponseBase response) {
        setProgressVisible(false);
        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            showNotificationText(response.Error);
        } else {
            Analytics.INSTANCE.track(GroupJoinedEvent.Companion.getInstance());
            // The cast is unchecked, so every non-error reply to this request has to be a
            // FamilyJoinResponse.
            FamilyJoinResponse joinResponse = (FamilyJoinResponse) response;
            ((App)getApplication()).onLoginSuccess(joinResponse);
            getSession().setInviteSent();
            // No subscribeOn is set here, so initGroups runs wherever its own Completable
            // subscribes. Only observation is moved to the main thread.
            Completable groupsInit = GroupManager.initGroups(joinResponse.getGroups(), joinResponse.getGroupId(), getSession().getLoginResponse());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Completable operation = new CompletableObserveOn(groupsInit, mainScheduler);
            CallbackAdapter onJoined = new CallbackAdapter(this, 18);
            MultiFunction onError = new MultiFunction(21);
            // The error function is passed first and the completion callback second.
            CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onJoined);
            operation.subscribe(observer);
            this.disposables.add(observer);
        }
    }

    @Override
    public final void onFinished() {}

    /**
     * Returning true tells the framework that up navigation has been handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().d();
        return true;
    }

}
