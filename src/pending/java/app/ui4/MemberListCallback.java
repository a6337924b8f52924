/*
 * Merges the member list screen's Rx callbacks into one class keyed by an integer code. As a
 * Consumer, it takes an emitted MemberGroup, stores it as the screen's group and rebuilds the
 * list, the same way for every code. As an Action, codes 0, 3 and 6 close the screen and code 1
 * rebuilds the list. Code 2 reloads the current group, hides the code progress view and generates
 * an invite link when the group has a code and a current member exists. Other codes reload the
 * group, run a GroupChangeHandler, refresh the group views and rebuild the options menu.
 */
package app.ui4;

import app.background.GroupManager;
import app.background.MemberRepository;
import app.invite.InviteLinkHelper;

import com.brilabex.garvivo.android.MemberListActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.utils.AppPreferences;
import com.brilabex.garvivo.android.utils.GroupChangeHandler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class MemberListCallback implements Action, Consumer<Object> {
    // Selects which of the merged callbacks this instance runs.
    public final int action;
    public final MemberListActivity state;

    @Override
    public void accept(Object obj) {
        int i = this.action;
        // The cast happens for every code, so the emitted value must be a MemberGroup.
        MemberGroup memberGroup = (MemberGroup) obj;
        MemberListActivity memberListActivity = this.state;
        switch (i) {
            // Code 4 and every other code take the same steps.
            case 4:
                memberListActivity.group = memberGroup;
                memberListActivity.updateMemberList();
                return;
            default:
                memberListActivity.group = memberGroup;
                memberListActivity.updateMemberList();
                return;
        }
    }

    @Override
    public void run() {
        int i = this.action;
        MemberListActivity memberListActivity = this.state;
        switch (i) {
            case 0:
                int i2 = MemberListActivity.REQUEST_CODE;
                memberListActivity.finish();
                return;
            case 1:
                int i3 = MemberListActivity.REQUEST_CODE;
                memberListActivity.updateMemberList();
                return;
            case 2:
                int i4 = MemberListActivity.REQUEST_CODE;
                AppPreferences appPreferences = GroupManager.prefs;
                memberListActivity.group = GroupManager.getCurrentGroup();
                memberListActivity.updateGroupViews();
                // 8 is View.GONE.
                memberListActivity.findViewById(R.id.layout_codeProgress).setVisibility(8);
                // Without a join code or a current member, no link is generated; the views above
                // are updated either way.
                if (memberListActivity.group.getCode() != null) {
                    Member currentMember = MemberRepository.currentMember();
                    if (currentMember != null) {
                        // The link is built from the group code and the current member's id and
                        // name, with null as the last argument.
                        InviteLinkHelper.generateLink(memberListActivity.group.getCode(), currentMember.getID(), currentMember.getName(), null);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                int i5 = MemberListActivity.REQUEST_CODE;
                memberListActivity.finish();
                return;
            case 6:
                memberListActivity.finish();
                return;
            default:
                int i6 = MemberListActivity.REQUEST_CODE;
                AppPreferences appPreferences2 = GroupManager.prefs;
                memberListActivity.group = GroupManager.getCurrentGroup();
                // The handler is built with the activity and also handed it; the views are
                // refreshed only after it returns.
                new GroupChangeHandler(memberListActivity).handle(memberListActivity);
                memberListActivity.updateGroupViews();
                // The options menu is recreated after the group changes.
                memberListActivity.supportInvalidateOptionsMenu();
                return;
        }
    }

    public MemberListCallback(MemberListActivity memberListActivity, int i) {
        this.action = i;
        this.state = memberListActivity;
    }
}
