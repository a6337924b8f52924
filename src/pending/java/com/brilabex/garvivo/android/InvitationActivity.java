/*
 * Shows a pending family invitation with the inviter's name and lets the user accept or reject it.
 * The outcome goes back to the caller as result code 2 (accepted) or 3 (rejected). Accepting, or
 * confirming a rejection, sends a request through FamilyRequestSender unless the intent turns
 * requests off, and onResponse saves the login that comes back. When that login still carries
 * another pending invitation, the activity launches a fresh copy of itself for it and merges both
 * outcomes in onActivityResult.
 */
package com.brilabex.garvivo.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.brilabex.garvivo.common.api.FamilyConfirmRequest;
import com.brilabex.garvivo.common.api.FamilyConfirmResponse;
import com.brilabex.garvivo.common.api.FamilyRejectRequest;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.UserLoginResponse;

import app.client.shared.common.analytics.AnalyticsCategory;
import app.client.shared.common.analytics.AnalyticsTracker;
import app.client.shared.common.network.FamilyRequestSender;

import java.util.regex.Matcher;

public class InvitationActivity extends BaseActivity implements FamilyRequestSender.Callback {
    /**
     * Outcome of this screen's own invitation, held while a chained copy handles the next one; it
     * stays RESULT_CANCELED unless onResponse chains.
     */
    public int pendingResult = RESULT_CANCELED;
    public TextView infoView;

    /**
     * Left empty so Back cannot leave the screen; the user has to accept or reject.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRequestCancelled() {

    }

    /**
     * Only UserLoginResponse results get past the error check; any other non-error result just
     * hides the progress indicator and leaves the screen open.
     */
    @Override
    public void onResponse(RequestBase request, ResponseBase result) {
        showProgress(false);
        if (result.Status == ResponseBase.ResponseStatus.ERROR) {
            showError(result.Error);
        }
        else if (result instanceof UserLoginResponse) {
            UserLoginResponse loginResponse = (UserLoginResponse) result;
            storage().saveLogin(loginResponse);
            // result codes: 2 = invitation accepted, 3 = invitation rejected
            int returnValue;
            // A FamilyConfirmResponse counts as acceptance (2); any other login response is
            // treated as a rejection (3).
            if (result instanceof FamilyConfirmResponse) {
                returnValue = 2;
            } else {
                returnValue = 3;
            }
            if(returnValue == 2) {
                AnalyticsTracker.logCategory(AnalyticsCategory.Link);
            }

            // Another invitation is waiting, so this outcome is kept and the same screen opens for
            // the next group with request code 1, instead of finishing now.
            if(loginResponse.PendingFamilyInvitation) {
                pendingResult = returnValue;
                Intent intent = new Intent(this, InvitationActivity.class)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", loginResponse.PendingFamilyID)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", loginResponse.PendingInvitationFrom);
                startActivityForResult(intent, 1);
            } else {
                setResult(returnValue);
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1) {
            // Acceptance wins: if this screen accepted, it reports 2 whatever the chained screen
            // returned; otherwise the chained result passes through. For example, reject here (3)
            // and then accept the next one (2) gives 2, and rejecting both gives 3.
            setResult(pendingResult == 2 ? pendingResult : resultCode);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onButtonAccept(View v) {
        // Requests go out unless the caller passed EXTRA_SEND_REQUESTS as false, in which case the
        // choice is returned as code 2 without contacting the server. A missing group id falls
        // back to 0.
        if(getIntent().getBooleanExtra("com.brilabex.garvivo.android.EXTRA_SEND_REQUESTS", true)) {
            showProgress(true);
            FamilyRequestSender sender = new FamilyRequestSender(this, false);
            FamilyConfirmRequest request = new FamilyConfirmRequest(((App) getApplicationContext()).session.token(), getIntent().getLongExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", 0));
            sender.send(this, request);
        }
        else {
            setResult(2);
            finish();
        }
    }

    public void onButtonReject(View v) {
        // Rejection needs a yes in a confirmation dialog; No has no listener, so it only closes
        // the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.invitation_ignore)
                .setMessage(R.string.invitation_reject_info2)
                .setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same switch as accept: with requests turned off, the result is 3
                        // straight away.
                        if(getIntent().getBooleanExtra("com.brilabex.garvivo.android.EXTRA_SEND_REQUESTS", true)) {
                            showProgress(true);
                            FamilyRequestSender sender = new FamilyRequestSender(InvitationActivity.this, false);
                            FamilyRejectRequest request = new FamilyRejectRequest(session().token(), getIntent().getLongExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", 0));
                            sender.send(InvitationActivity.this, request);
                        } else {
                            setResult(3);
                            finish();
                        }
                    }
                })
                .setNegativeButton(R.string.general_no, null).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);

        infoView = (TextView) findViewById(R.id.textView_info);
        // The inviter's name is HTML-escaped before it replaces the %1$@ placeholder, so markup in
        // a name shows as plain text. quoteReplacement keeps a $ or \ in the name from being read
        // as replacement syntax. Newlines become <br/> because Html.fromHtml would otherwise fold
        // them into spaces.
        infoView.setText(Html.fromHtml(getString(R.string.invitation_info)
                .replaceAll("%1\\$@", Matcher.quoteReplacement(Html.escapeHtml(getIntent().getStringExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME"))))
                .replaceAll("\\n", "<br/>")));
    }
}
