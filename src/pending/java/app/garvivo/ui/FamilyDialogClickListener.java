/*
 * Handles a dialog button by sending one API request chosen by the action code. Action 0 cancels a
 * flight for a FlightPagerAdapter. Action 1 removes a zone in the last group from a
 * ZoneListActivity. Action 2 enables the family code for the current group from a BaseActivity
 * given in arg. Every other code removes a member from a MemberListActivity. Each request carries
 * the stored user's hash. Replies go to the target, or, for action 2, to a LoginResponseCallback
 * built around this listener.
 */
package app.garvivo.ui;

import android.content.Context;
import android.content.DialogInterface;

import app.background.GroupManager;

import app.ui4.LoginResponseCallback;

import api.ApiClient;

import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.MemberListActivity;
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest;
import com.brilabex.garvivo.android.data.api.FamilyRemoveUserRequest;
import com.brilabex.garvivo.android.data.api.FlightCancelRequest;
import com.brilabex.garvivo.android.data.api.ZoneRemoveRequest;
import com.brilabex.garvivo.android.data.model.Flight;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.Zone;
import com.brilabex.garvivo.android.flight.FlightDetailActivity;
import com.brilabex.garvivo.android.zone.ZoneListActivity;

//Click listener for dialogs in family activities
public final class FamilyDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object target;
    public final Object arg;

    /**
     * The casts in onClick assume target and arg match the action; a mismatched pair throws
     * ClassCastException when the button is clicked.
     */
    public FamilyDialogClickListener(int action, Object target, Object arg) {
        this.action = action;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        Object target = this.target;
        Object arg = this.arg;

        switch (action) {
            case 0: {
                // The reply goes to the adapter's onResponse, which hides progress and reloads the
                // member's flights.
                FlightPagerAdapter adapter = (FlightPagerAdapter) target;
                FlightDetailActivity activity = adapter.activity;
                ApiClient apiClient = new ApiClient(activity,false);
                String userHash = activity.getStorage().getUser().UserHash;
                long userId = adapter.member.getID();
                Flight flight = (Flight) arg;

                // The flight is sent as its number plus its checkout departure value.
                apiClient.enqueue(adapter, new FlightCancelRequest(userHash,userId, flight.getNumber(), flight.getDepartureForCheckout()));
                break;
            }
            case 1: {
                ZoneListActivity activity = (ZoneListActivity) target;
                // Progress is shown before sending; nothing here hides it again.
                activity.showProgress(true);
                Context context = activity.getApplicationContext();
                ApiClient apiClient = new ApiClient(context,false);
                String userHash = activity.getStorage().getUser().UserHash;
                // Uses the last group id recorded by GroupManager rather than a group held by the
                // activity.
                long groupId = GroupManager.lastGroupId;
                String name = ((Zone)arg).Name;

                apiClient.enqueue(activity, new ZoneRemoveRequest(userHash,groupId, name));
                break;
            }
            case 2: {
                // Here the activity arrives in arg, and target is not read.
                BaseActivity activity3 = (BaseActivity) arg;
                activity3.showProgress(true);
                ApiClient apiClient = new ApiClient(activity3,false);

                apiClient.enqueue(new LoginResponseCallback(this), new FamilyEnableCodeRequest(activity3.getStorage().getUser().UserHash, GroupManager.getCurrentGroup().getID(), true));
                break;

            }
            // Any code other than 0, 1 or 2 lands here, so target must be a MemberListActivity and
            // arg a Member.
            default: {
                MemberListActivity memberListActivity = (MemberListActivity) target;
                memberListActivity.showProgress(true);
                Context context = memberListActivity.getApplicationContext();
                ApiClient apiClient2 = new ApiClient(context,false);
                String userHash = memberListActivity.getStorage().getUser().UserHash;
                // The group comes from the activity's own field, unlike action 1.
                long groupId = memberListActivity.group.getID();
                long userId = ((Member)arg).getID();

                apiClient2.enqueue(memberListActivity, new FamilyRemoveUserRequest(userHash,groupId, userId));

                break;
            }
        }
    }
}
