/*
 * Shows an invitation from a named sender to join a group and lets the user accept or reject it.
 * When the send-requests extra is true, which is also its default, each choice sends a confirm or
 * reject request for the group id extra through ApiClient. onResponse shows errors, and on a login
 * reply it records the login with the App, loads groups on the io scheduler and hands completion
 * to GroupsLoadedAction on the main thread. When the extra is false, no request is sent and the
 * activity finishes with result 2 for accept or 3 for reject.
 */
package com.brilabex.garvivo.android.invites;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;


import app.listeners.BackPressCallback;

import actions.GroupsLoadedAction;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.FamilyConfirmRequest;
import com.brilabex.garvivo.android.data.api.FamilyRejectRequest;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.UserLoginResponse;

import api.ApiClient;
import api.ApiResponseListener;

import consumers.ErrorConsumer;

import app.dispatch5.GroupManager;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import io.reactivex.Completable;

import io.reactivex.internal.operators.completable.CompletableObserveOn;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class InvitationActivity extends BaseActivity implements ApiResponseListener {
    public TextView infoView;
    /**
     * Starts at 0. When it holds 2, onActivityResult returns 2 whatever result code the child
     * activity gave.
     */
    public int      pendingResult = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        infoView = (TextView) findViewById(R.id.textView_info);
        String from = getIntent().getStringExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME");
        // A missing extra becomes an empty string, so htmlEncode below always gets text.
        if (from == null) {
            from = "";
        }
        // The sender's name is escaped so it is shown as text, not as markup
        String infoText = getString(R.string.invitation_info).replace("%1$@", TextUtils.htmlEncode(from)).replace("\n", "<br/>");
        // Newlines become <br/> before parsing because Html.fromHtml treats raw newlines as plain
        // whitespace, which would lose the line breaks.
        infoView.setText(Html.fromHtml(infoText));
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true, 4));
    }

    public void onButtonAccept(View v) {
        // Defaults to true, so a caller that omits the extra gets the network path.
        boolean sendRequest = getIntent().getBooleanExtra("com.brilabex.garvivo.android.EXTRA_SEND_REQUESTS", true);
        if (sendRequest) {
            setProgressVisible(true);
            // The group id falls back to 0 when the extra is missing. The progress shown just
            // above is hidden again in onResponse.
            FamilyConfirmRequest request = new FamilyConfirmRequest(getSession().getLoginResponse().UserHash, getIntent().getLongExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", 0L));
            new ApiClient(this, false).send(this, request);
        } else {
            // Finishes at once with result 2 and sends no request.
            setResult(2);
            finish();
        }
    }

    public void onButtonReject(View v) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.invitation_ignore)
                .setMessage(R.string.invitation_reject_info2)
                .setPositiveButton(R.string.general_yes, (dialog, which) -> {
                    // As accepting: the reject request, or only the result code (3) when no request is sent.
                    if (getIntent().getBooleanExtra("com.brilabex.garvivo.android.EXTRA_SEND_REQUESTS", true)) {
                        setProgressVisible(true);
                        new ApiClient(this, false).send(this, new FamilyRejectRequest(getSession().getLoginResponse().UserHash, getIntent().getLongExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", 0L)));
                    } else {
                        setResult(3);
                        finish();
                    }
                })
                .setNegativeButton(R.string.general_no, null).show();
    }

    @Override
    public final void onResponse(RequestBase request, ResponseBase response) {
        // Hidden on every reply, error or not, before any branch.
        setProgressVisible(false);
        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            showNotificationText(response.Error);
        } else if (response instanceof UserLoginResponse) {
            UserLoginResponse loginResponse = (UserLoginResponse) response;
            ((App) getApplication()).onLoginSuccess(loginResponse);
            // Loading is subscribed on the io scheduler, and CompletableObserveOn below moves the
            // completion and error callbacks to the main thread so GroupsLoadedAction and
            // ErrorConsumer can update the UI.
            Completable groupsLoading = GroupManager.loadGroups(loginResponse.getGroups()).subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Completable operation = new CompletableObserveOn(groupsLoading, mainScheduler);
            GroupsLoadedAction onLoaded = new GroupsLoadedAction(this, response, loginResponse, 17);
            ErrorConsumer onError = new ErrorConsumer(3);
            // The error consumer is passed first and the completion action second.
            CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onLoaded);
            operation.subscribe(observer);
            // The observer is also a Disposable, and it is added to the activity's disposables
            // collection.
            this.disposables.add(observer);
        }
    }

    @Override
    public final void onFinished() {}

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1 the result is forwarded and the activity finishes. For example,
        // pendingResult 2 with child result 5 gives 2, and pendingResult 0 with child result 5
        // gives 5.
        if (requestCode == 1) {
            int roleInCurrentGroup = pendingResult;
            if (roleInCurrentGroup != 2) {
                roleInCurrentGroup = resultCode;
            }
            setResult(roleInCurrentGroup);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
