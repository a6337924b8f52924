/*
 * Keeps a RotaryLayout of member avatars in step with the current group and links it to a toggle
 * button that shows the selected member's name. setGroup rebuilds the children from the group's
 * members, tags each view with its Member, and adds an add-member view for admins; selectMember
 * moves the selection highlight and sets the button text. Selections made on the rotary are
 * written back through Groups, while MsgHub messages about selection, group and member changes
 * drive selectMember and setGroup. Both directions go through the DAO's current group. The
 * layout's context must be a BaseActivity, since several methods cast it.
 */
package com.brilabex.garvivo.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.brilabex.garvivo.android.model.DAO;
import com.brilabex.garvivo.android.model.Groups;
import com.brilabex.garvivo.android.trackybyphone.AppsFlyerInviteLinkGenerator;
import com.brilabex.garvivo.android.trackybyphone.repository.PseudoRepository;
import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.utils.MsgHub;
import com.brilabex.garvivo.android.utils.MsgType;
import com.brilabex.garvivo.android.views.RotaryImageView;
import com.brilabex.garvivo.android.views.RotaryLayout;
import com.brilabex.garvivo.common.api.FamilyEnableCodeRequest;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.UserLoginResponse;
import com.brilabex.garvivo.common.model.Member;
import com.brilabex.garvivo.common.model.MemberGroup;
import com.brilabex.garvivo.common.model.MemberRole;
import com.brilabex.garvivo.common.model.MemberState;

public class MapActivityRotary implements RotaryLayout.OnViewSelectedListener, MsgHub.Listener {
    /**
     * Tag for the add-member view; because it is a String, the instanceof Member checks in
     * onViewSelected and setGroup pass it by.
     */
    private static final String TAG_ADDMEMBER = "addmember";
    private RotaryLayout rotary;
    private Button rotaryButton;
    /**
     * The member whose view is highlighted; selectMember compares it by id, and its name is shown
     * on the button.
     */
    private Member selectedMember;
    private DAO dao;

    /**
     * userID is used only for the initial selection: setGroup scrolls to that member's view, and
     * the block below applies the group's stored selection.
     */
    MapActivityRotary(RotaryLayout rotary, Button rotaryButton, long userID) {
        dao = DAO.get(rotary.getContext());

        this.rotary = rotary;
        this.rotaryButton = rotaryButton;
        rotary.setOnViewSelectedListener(this);
        rotaryButton.setOnClickListener(v -> {
            toggleRotary();
        });

        MsgHub.getInstance().addListener(this, MsgType.MemberSelected, MsgType.CurrentGroupChanged,MsgType.GroupMembersChanged, MsgType.MemberDetailsChanged);

        MemberGroup group = dao.getCurrentGroup();
        setGroup(group, userID);

        if (group != null && group.getSelectedMember() != null) {
            if (group.getSelectedMember().getId() == userID || group.getSelectedMember().getId() != -1)
                selectMember(group.getSelectedMember());
        }
    }

    @Override
    public void onViewSelected(View view, boolean byUser) {

        // A null view clears the group's selection, and a Member-tagged view becomes the selection
        // whether or not the user chose it. The add-member view reacts only to user choices, and
        // only when the name prompt is not shown on the map.
        if (view == null) {
            Groups.setGroupSelectedMember(dao.getCurrentGroup(), null, byUser);
        } else if (view.getTag() instanceof Member) {
            Groups.setGroupSelectedMember(dao.getCurrentGroup(), (Member) view.getTag(), byUser);
        } else if (byUser && TAG_ADDMEMBER.equals(view.getTag())) {
            if (!PseudoRepository.INSTANCE.needShowLanmeRenOnMap(rotary.getContext())) {
                addMember();
            }
        }
    }

    @Override
    public void onMsg(MsgHub.Msg msg) {
        if (msg.getType() == MsgType.MemberSelected) {
            // A parameter of 0 means no member; any other value is looked up as a member id in the
            // current group, which must be non-null here.
            if (msg.getParam() == 0)
                selectMember(null);
            else
                selectMember(dao.getCurrentGroup().getMember(msg.getParam()));
        } else if (msg.getType() == MsgType.CurrentGroupChanged || msg.getType() == MsgType.GroupMembersChanged) {
            // Passing -1 as the user id means that, unless a member's id is -1, no scroll target
            // is found, so setGroup derives the selection from the top view instead.
            setGroup(dao.getCurrentGroup(), -1);
        } else if (msg.getType() == MsgType.MemberDetailsChanged && dao.getCurrentGroup() != null) {
            // For the member already selected this only refreshes the button name; for any other
            // member it moves the selection.
            selectMember(dao.getCurrentGroup().getMember(msg.getParam()));
        }
    }

    /**
     * Without a join code the group first needs one. After confirmation a FamilyEnableCodeRequest
     * is sent; on success the response is applied as login data and addMember runs again, now
     * taking the invite branch if a code was set. On failure the response's error is shown.
     */
    void addMember() {
        BaseActivity activity = (BaseActivity) rotary.getContext();
        Member me = activity.getMember(activity.getApp().getStorage().getUserID());
        if (dao.getCurrentGroup().Code == null) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.memberList_joinCode)
                    .setMessage(R.string.memberList_joinCode_hint)
                    .setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.showProgress(true);
                            new Api(activity,false).send(new Api.Listener() {
                                @Override
                                public void onApiResponse(RequestBase request, ResponseBase response) {
                                    activity.showProgress(false);
                                    if (response.Status == ResponseBase.ResponseStatus.SUCCESS) {
                                        activity.getApp().processSuccessfulLoginData((UserLoginResponse) response);
                                        addMember();
                                    } else {
                                        activity.showNotification(response.Error);
                                    }
                                }

                                @Override
                                public void onApiFinished() {
                                }
                            }, new FamilyEnableCodeRequest(activity.getStorage().getUserHash(), dao.getCurrentGroup().ID, true));
                        }
                    })
                    .setNegativeButton(R.string.general_no, null)
                    .show();
        } else {
            // The invite link is built from the group's code and the inviting user's id and name
            // before the invite dialog opens.
            AppsFlyerInviteLinkGenerator.generateURl(dao.getCurrentGroup().Code, me.getId(), me.getName());
            activity.getApp().logEvent(App.Event.InviteFromRotary);
            activity.startActivity(new Intent(activity, InviteDialog.class));
        }
    }

    RotaryLayout getRotaryLayout() {
        return rotary;
    }

    private void toggleRotary() {
        // Toggles are ignored while an animation is running, so repeated taps cannot start
        // overlapping animations.
        if (rotary.isAnimating())
            return;

        boolean show = rotary.getVisibility() != View.VISIBLE;


        rotaryButton.setBackgroundResource(show ? R.drawable.btn_members_pressed : R.drawable.btn_members);
        // The selected member's name is shown only when the rotary is being shown and a member is
        // selected; otherwise the family label returns.
        rotaryButton.setText(show && selectedMember != null ? selectedMember.getName() : rotary.getResources().getString(R.string.map_menu_family));

        rotary.setVisibility(show ? View.VISIBLE : View.GONE, 200, 50);
    }

    private void selectMember(Member member) {
        // When the id matches the current selection, the highlight and scroll are left alone: the
        // stored member is replaced only if its name differs, and the button text is refreshed.
        if (member != null && this.selectedMember != null && member.getId() == this.selectedMember.getId()) {
            if (!selectedMember.getName().equals(member.getName())) {
                this.selectedMember = member;
                rotaryButton.setText(selectedMember.getName());
            }
            rotaryButton.setText(selectedMember.getName());
            rotaryButton.invalidate();
            return;
        }

        // Views are found by their Member tag, so the highlight moves from the old member's view
        // to the new one; either view may be missing.
        RotaryImageView oldSelectedView = this.selectedMember == null ? null : (RotaryImageView) rotary.findViewWithTag(this.selectedMember);
        if (oldSelectedView != null) {
            oldSelectedView.setSelected(false);
        }
        selectedMember = member;
        RotaryImageView selectedView = selectedMember == null ? null : (RotaryImageView) rotary.findViewWithTag(selectedMember);
        if (selectedView != null) {
            selectedView.setSelected(true);
        }

        // Scrolls only when the new view is not already on top.
        if (selectedView != null && selectedView != rotary.getTopView())
            rotary.scrollTo(rotary.indexOfChild(selectedView), true);

        // A null selection leaves the button text as it was.
        if (selectedMember != null) {
            rotaryButton.setText(selectedMember.getName());
        }
    }

    private void setGroup(MemberGroup group, long userID) {
        // i counts the views placed so far and is the target child index for the next member;
        // members in REQUESTED state get no view and do not advance i.
        int selectedIndex = -1;
        int i = 0;
        if (group != null) {
            for (Member member : group.getMembers()) {
                if (member.getState() == MemberState.REQUESTED)
                    continue;
                // An existing view is reused when it is found by tag. A view at the wrong index is
                // removed and re-added at i, and its tag is set to the current Member instance.
                RotaryImageView rotaryImageView = (RotaryImageView) rotary.findViewWithTag(member);
                if (rotaryImageView == null) {
                    rotaryImageView = new RotaryImageView(rotary.getContext());
                    rotaryImageView.setTag(member);
                    rotary.addView(rotaryImageView, i);
                } else if (rotary.indexOfChild(rotaryImageView) != i) {
                    rotary.removeView(rotaryImageView);
                    rotaryImageView.setTag(member);
                    rotary.addView(rotaryImageView, i);
                }
                if (member.getId() == userID)
                    selectedIndex = i;
                // The logged-in user's index is stored on the layout whatever userID is;
                // selectUserAfterInviteWithOneGroup later clicks that child.
                if (member.getId() == ((BaseActivity) rotary.getContext()).getStorage().getUserID()) {
                    rotary.setUserIndex(i);
                }
                i++;
            }
        }
        // Removes leftovers past the member views, including the add-member view, which always
        // sits after them; for example, 3 member views among 5 children means the last 2 children
        // are dropped.
        while (rotary.getChildCount() > i) {
            rotary.removeViewAt(rotary.getChildCount() - 1);
        }
        // Since the loop above always drops it, the add-member view is appended again after the
        // members, and only for admins.
        if (group != null && group.Role == MemberRole.ADMIN && rotary.findViewWithTag(TAG_ADDMEMBER) == null) {
            RotaryImageView rotaryImageView = new RotaryImageView(rotary.getContext());
            rotaryImageView.setTag(TAG_ADDMEMBER);
            rotary.addView(rotaryImageView);
        }
        // Any found index, 0 included, is scrolled to. The scroll is posted so it runs after the
        // new children have been laid out.
        if (selectedIndex >= 0) {
            final int scrollToIndex = selectedIndex;
            rotary.post(new Runnable() {
                @Override
                public void run() {
                    rotary.scrollTo(scrollToIndex, false);
                }
            });

        } else {
            // With no scroll target, the selection follows the top view, but only while the rotary
            // is visible and the top view holds a Member; otherwise the selection is cleared, and
            // the change is not marked as a user choice.
            View topView = rotary.getVisibility() == View.VISIBLE ? rotary.getTopView() : null;
            Groups.setGroupSelectedMember(dao.getCurrentGroup(), topView != null && topView.getTag() instanceof Member ? (Member) topView.getTag() : null, false);
        }
    }

    /**
     * Returns false when nothing was added, or when the user has exactly one group and belongs to
     * the current one, in which case the user's own view is clicked; otherwise returns true.
     * Relies on the user index set by setGroup.
     */
    boolean selectUserAfterInviteWithOneGroup(boolean addedMember) {
        if (!addedMember) return false;
        BaseActivity context = (BaseActivity) rotary.getContext();
        if (dao.getGroups().size() == 1 && dao.getCurrentGroup().getMember(context.getStorage().getUserID()) != null) {
            rotary.getChildAt(rotary.getUserIndex()).performClick();
            return false;
        } else {
            return true;
        }
    }
}
