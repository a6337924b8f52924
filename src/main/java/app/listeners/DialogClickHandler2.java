/*
 * Turns a confirmed dialog button into one server request, chosen by the action code: 0 enables
 * the selected group's join code, 1 removes a member, 2 removes a zone, and any other code cancels
 * a flight. The meaning of target and payload depends on the action. Both are cast when the button
 * is clicked, so the caller must pair each code with matching types or a ClassCastException
 * follows. Every branch sends the session's UserHash as its token.
 */
package app.listeners;

import android.content.DialogInterface;

import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.MemberListActivity;
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest;
import com.brilabex.garvivo.android.data.api.FamilyRemoveUserRequest;
import com.brilabex.garvivo.android.data.api.FlightCancelRequest;
import com.brilabex.garvivo.android.data.api.ZoneRemoveRequest;
import com.brilabex.garvivo.android.data.model.Flight;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.Zone;
import com.brilabex.garvivo.android.zone.ZoneListActivity;

import api.ApiClient;
import app.dispatch5.GroupManager;
import app.flight.FlightPagerAdapter;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    /**
     * 0, 1 and 2 have their own branches, and every other value, negative ones included, falls to
     * the flight-cancel branch.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    public DialogClickHandler2(int opcode, Object subject, Object content) {
        action = opcode;
        target = subject;
        payload = content;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                // Here payload, not target, holds the activity, because LoginResponseHandler later
                // reads this same payload to hide the progress and show errors.
                BaseActivity activity = (BaseActivity) payload;
                activity.setProgressVisible(true);
                ApiClient familyClient = new ApiClient(activity, false);
                LoginResponseHandler callback = new LoginResponseHandler(this);
                String authToken = activity.getSession().getLoginResponse().UserHash;
                long groupId = GroupManager.getSelectedGroup().getID();
                familyClient.send(callback, new FamilyEnableCodeRequest(authToken, groupId, true));
                return;
            }

            case 1: {
                MemberListActivity activity = (MemberListActivity) target;
                activity.setProgressVisible(true);
                ApiClient client = new ApiClient(activity.getApplicationContext(), false);
                String token = activity.getSession().getLoginResponse().UserHash;
                long groupID = activity.currentGroup.getID();
                long memberID = ((Member) payload).getID();
                // The activity is passed as the listener for the reply.
                client.send(activity, new FamilyRemoveUserRequest(token, groupID, memberID));
                return;
            }

            case 2: {
                ZoneListActivity activity = (ZoneListActivity) target;
                activity.setProgressVisible(true);
                ApiClient apiClient = new ApiClient(activity.getApplicationContext(), false);
                String token = activity.getSession().getLoginResponse().UserHash;
                // Uses the stored selected group ID rather than the activity's group, and
                // identifies the zone by its Name.
                long groupId = GroupManager.selectedGroupId;
                String name = ((Zone) payload).Name;
                apiClient.send(activity, new ZoneRemoveRequest(token, groupId, name));
                return;
            }

            default: {
                // This branch shows no progress indicator. The adapter supplies the activity and
                // the member, and the flight is identified by its number and checkout departure.
                FlightPagerAdapter adapter = (FlightPagerAdapter) target;
                ApiClient flightCancelClient = new ApiClient(adapter.activity, false);
                String code = adapter.activity.getSession().getLoginResponse().UserHash;
                long uid = adapter.member.getID();
                Flight relatedFlight = (Flight) payload;
                String flightName = relatedFlight.getNumber();
                long flightDep = relatedFlight.getDepartureForCheckout();
                flightCancelClient.send(adapter, new FlightCancelRequest(code, uid, flightName, flightDep));
            }
        }
    }
}
