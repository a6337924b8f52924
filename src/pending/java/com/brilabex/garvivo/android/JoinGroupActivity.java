/*
 * Lets the user join a group by typing its code. onButtonJoin sends a FamilyJoinRequest with the
 * session token. onResponse either shows the server error, or saves the returned login, makes the
 * joined group current for this user, closes the screen and records analytics.
 */
package com.brilabex.garvivo.android;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brilabex.garvivo.common.api.FamilyJoinRequest;
import com.brilabex.garvivo.common.api.FamilyJoinResponse;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;

import app.client.shared.common.analytics.AnalyticsTracker;
import app.client.shared.common.network.FamilyRequestSender;

public class JoinGroupActivity extends BaseActivity implements FamilyRequestSender.Callback{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joingroup);
        setTitle(R.string.joinGroup_title);
        getSupportActionBar().p(true);
    }

    @Override
    public void onRequestCancelled() {

    }

    @Override
    public void onResponse(RequestBase request, ResponseBase result) {
        showProgress(false);
        // Any non-error response is cast to FamilyJoinResponse, which holds because the join
        // request is the only one sent from this screen.
        if (result.Status == ResponseBase.ResponseStatus.ERROR) {
            showError(result.Error);
        }
        else {
            FamilyJoinResponse resp = (FamilyJoinResponse) result;
            storage().saveLogin(resp);
            // The joined group becomes current for the signed-in user id. finish() only schedules
            // closing, so the analytics calls after it still run.
            groups().setCurrentGroup(resp.GroupID, session().userId());
            finish();
            AnalyticsTracker.logEvent(App.AnalyticsEvent.GroupJoined.toString());
            AnalyticsTracker.logScreen("Circle Joined");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow behaves like Back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    public void onButtonJoin(View v) {
        String code = ((EditText) findViewById(R.id.editText_code)).getText().toString();
        // An empty field does nothing and shows no message. The text is not trimmed, so spaces
        // alone are sent as a code.
        if(code.length() == 0) return;

        showProgress(true);
        new FamilyRequestSender(this, false).send(this, new FamilyJoinRequest(session().token(), code));
    }
}
