/*
 * Handles the positive button of a confirmation dialog on the member list screen. It shows the
 * progress indicator and queues either a leave or a delete request for the activity's current
 * group, built from the logged-in user's hash and the group's id. The activity is passed to
 * enqueue along with the request.
 */
package app.ui4;

import android.content.DialogInterface;

import com.brilabex.garvivo.android.MemberListActivity;
import com.brilabex.garvivo.android.data.api.FamilyDeleteRequest;
import com.brilabex.garvivo.android.data.api.FamilyLeaveRequest;

import api.ApiClient;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    // 0 leaves the group, any other value deletes it
    public final int action;
    /**
     * The group, settings and progress UI are read from this activity when the button is pressed,
     * not when the listener is created.
     */
    public final MemberListActivity activity;

    public ConfirmDialogListener(MemberListActivity memberListActivity, int i) {
        this.action = i;
        this.activity = memberListActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MemberListActivity memberListActivity = this.activity;
        // The pressed button index is ignored, so only the action given at construction picks the
        // request.
        switch (this.action) {
            case 0:
                int i2 = MemberListActivity.REQUEST_CODE;
                memberListActivity.showProgress(true);
                // Leave and delete requests take the same two arguments: the logged user's hash
                // and the current group's id.
                new ApiClient(memberListActivity.getApplicationContext(), false).enqueue(memberListActivity, new FamilyLeaveRequest(memberListActivity.getSettings().getLoggedUser().UserHash, memberListActivity.group.getID()));
                return;
            default:
                int i3 = MemberListActivity.REQUEST_CODE;
                memberListActivity.showProgress(true);
                new ApiClient(memberListActivity.getApplicationContext(), false).enqueue(memberListActivity, new FamilyDeleteRequest(memberListActivity.getSettings().getLoggedUser().UserHash, memberListActivity.group.getID()));
                return;
        }
    }
}
