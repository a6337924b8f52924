/*
 * Runs the follow-up step that the action code picks for MemberListActivity, either as an RxJava
 * Action or as a Consumer. run closes the screen, reloads the members, or reloads the selected
 * group with its header. accept makes a loaded MemberGroup current and then reloads the members.
 * Both write the activity's currentGroup field directly.
 */
package app.listeners;

import android.view.View;

import com.brilabex.garvivo.android.MemberListActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.utils.SyncManager;

import app.dispatch5.GroupManager;
import app.dispatch5.MemberManager;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import app.invite2.InviteLinkGenerator;

public final class MemberListUpdater implements Action, Consumer {
    public final int action;
    public final MemberListActivity activity;

    public MemberListUpdater(MemberListActivity device, int opcode) {
        action = opcode;
        activity = device;
    }

    void onSelectedGroupReady(MemberGroup group) {
        MemberListActivity device = activity;
        device.currentGroup = group;
        device.refreshMembers();
    }

    @Override
    public void run() {
        MemberListActivity ob = activity;
        // Codes 0, 3 and 6 all finish the activity, while 4, 5 and any unlisted code reach the
        // default branch.
        switch (action) {
            case 0: {
                ob.finish();
                return;
            }

            case 1: {
                ob.refreshMembers();
                return;
            }

            case 2: {
                // Needs a selected group, because currentGroup is dereferenced below with no null
                // check. An invite link is generated only when the group has a join code and the
                // own member is known.
                ob.currentGroup = GroupManager.getSelectedGroup();
                ob.refreshHeader();
                ob.findViewById(R.id.layout_codeProgress).setVisibility(View.GONE);
                if (ob.currentGroup.getCode() != null) {
                    Member own = MemberManager.getOwnMember();
                    if (own != null) {
                        InviteLinkGenerator.generateInviteLink(ob.currentGroup.getCode(), own.getID(), own.getName(), null);
                    }
                }
                return;
            }

            case 3: {
                ob.finish();
                return;
            }

            case 6: {
                ob.finish();
                return;
            }

            default: {
                // Requests a sync, then rebuilds the header and the options menu.
                ob.currentGroup = GroupManager.getSelectedGroup();
                new SyncManager(ob).requestSync(ob);
                ob.refreshHeader();
                ob.supportInvalidateOptionsMenu();
            }
        }
    }

    @Override
    public void accept(Object o) {
        MemberGroup result = (MemberGroup) o;
        // Every action code takes the same path here.
        switch (action) {
            case 4: {
                onSelectedGroupReady(result);
                return;
            }

            default: {
                onSelectedGroupReady(result);
                return;
            }
        }
    }
}
