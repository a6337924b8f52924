/*
 * Sends the group-membership request confirmed in a dialog, for the activity's current group:
 * action 0 leaves the group and any other value deletes it. Both branches first show the progress
 * indicator, then pass the activity as the listener for the reply and use the session's UserHash
 * as the token.
 */
package app.listeners;

import android.content.DialogInterface;

import com.brilabex.garvivo.android.MemberListActivity;
import com.brilabex.garvivo.android.data.api.FamilyDeleteRequest;
import com.brilabex.garvivo.android.data.api.FamilyLeaveRequest;

import api.ApiClient;

public final class FamilyMembershipClickListener implements DialogInterface.OnClickListener {
    public final MemberListActivity activity;
    public final int action;

    public FamilyMembershipClickListener(MemberListActivity owner, int opcode) {
        action = opcode;
        activity = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int code) {
        int selector = action;
        MemberListActivity owner = activity;
        // Only exactly 0 means leave, so every other code, including negative ones, deletes the
        // group.
        if (selector == 0) {
            MemberListActivity g = owner;
            g.setProgressVisible(true);
            new ApiClient(g.getApplicationContext(), false).send(g, new FamilyLeaveRequest(g.getSession().getLoginResponse().UserHash, g.currentGroup.getID()));
        }
        else {
            MemberListActivity g = owner;
            g.setProgressVisible(true);
            new ApiClient(g.getApplicationContext(), false).send(g, new FamilyDeleteRequest(g.getSession().getLoginResponse().UserHash, g.currentGroup.getID()));
        }
    }
}
