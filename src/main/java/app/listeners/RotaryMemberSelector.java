/*
 * Keeps a rotary strip of member avatar views and a name button in line with GroupManager's
 * selected group. The constructor registers for member and group events, builds the views and
 * applies the initial selection. After that, events lead to refreshMembers or selectMember, and
 * taps go through GroupManager.selectMember. Views are found by tag, so a member's equality
 * decides whether its view is reused.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.data.model.MemberState;
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity;
import com.brilabex.garvivo.android.utils.MemberEvent;
import com.brilabex.garvivo.android.utils.EventListener2;
import com.brilabex.garvivo.android.utils.EventType;
import com.brilabex.garvivo.android.views.RotaryImageView;
import com.brilabex.garvivo.android.views.RotaryLayout;

import app.dispatch5.GroupManager;
import analytics.events.InviteSource;
import listeners.MemberSelectListener;

import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

/**
 * Manages member list controls including member image list tap/click action handling,
 * group events and member selection
 */
public class RotaryMemberSelector implements MemberSelectListener, EventListener2 {
    public final Button button;

    public Member selectedMember;
    public final RotaryLayout layout;

    @Override
    public final void onEvent(final MemberEvent info) {
        MemberGroup group = GroupManager.getSelectedGroup();

        if (info.type == EventType.MemberSelected) {
            if ((info.getFirstId() == 0) || (group == null)) {
                selectMember(null);
            }
            else {
                selectMember(group.getMember(info.getFirstId()));
            }
        }
        else if ((info.type == EventType.CurrentGroupChanged) || (info.type == EventType.GroupMembersChanged)) {
            // -1 is passed so that, unless some member has ID -1, no index is found and the top
            // member is selected.
            refreshMembers(group, -1);
        }
        else if ((info.type == EventType.MemberDetailsChanged) && (group != null)) {
            selectMember(group.getMember(info.getFirstId()));
        }
    }

    public final void showInviteDialog() {
        // The layout must be hosted in a BaseActivity, or this cast fails.
        BaseActivity activity = (BaseActivity) layout.getContext();
        MemberGroup g = GroupManager.getSelectedGroup();
        // Without a join code, offers to enable one by sending DialogClickHandler2 action 0 with
        // the activity as payload. With a code, opens the invite screen. With no group, does
        // nothing.
        if ((g != null) && (g.getCode() == null)) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.memberList_joinCode)
                    .setMessage(R.string.memberList_joinCode_hint)
                    .setPositiveButton(R.string.general_yes, new DialogClickHandler2(0, this, activity))
                    .setNegativeButton(R.string.general_no, null)
                    .show();
        }
        else if ((g != null) && (g.getCode() != null))
        {
            activity.startActivity(OnboardingInviteActivity.Companion.createIntent(activity, InviteSource.IN_APP));
        }
    }

    /**
     * The add-member view opens the invite flow only when notify is true. Selections are
     * subscribed on the io scheduler with no result handling.
     */
    public final void onMemberTapped(View view, boolean notify) {
        if (view == null) {
            // selecting no member
            GroupManager.selectMember(GroupManager.getSelectedGroup(), null, notify)
                    .subscribeOn(Schedulers.io()).subscribe();
        }
        else if (view.getTag() instanceof Member) {
            // selecting the member bound to the tapped view
            GroupManager.selectMember(GroupManager.getSelectedGroup(), (Member) view.getTag(), notify)
                    .subscribeOn(Schedulers.io()).subscribe();
        }
        else if (notify && "addmember".equals(view.getTag())) {
            showInviteDialog();
        }
    }

    public final void selectMember(Member m) {
        // For the same member ID, the stored object is replaced only if its name changed, and no
        // highlight or scroll changes are made.
        if ((m != null) && (selectedMember != null) && (m.getID() == selectedMember.getID())) {
            if (!Objects.equals(selectedMember.getName(), m.getName())) {
                selectedMember = m;
                button.setText(m.getName());
            }
            button.setText(selectedMember.getName());
            button.invalidate();
        }
        else {
            // For a different member, or null, the selected state moves from the old view to the
            // new one.
            RotaryImageView prevSelected = (selectedMember == null) ? null : (RotaryImageView) layout.findViewWithTag(selectedMember);
            if (prevSelected != null) {
                prevSelected.setSelected(false);
            }
            selectedMember = m;
            RotaryImageView newSelected = (selectedMember == null) ? null : (RotaryImageView) layout.findViewWithTag(selectedMember);
            if (newSelected != null) {
                newSelected.setSelected(true);
            }
            if ((newSelected != null) && (newSelected != layout.getTopView())) {
                layout.scrollToChild(layout.indexOfChild(newSelected), true);
            }
            if (selectedMember != null) {
                button.setText(selectedMember.getName());
            }
        }
    }

    public RotaryMemberSelector(RotaryLayout layout, Button button, long initialSelectedMember) {
        this.layout = layout;
        this.button = button;
        layout.setOnViewSelectedListener(this);
        button.setOnClickListener(new DragListenerAdapter(this, 0));

        com.google.firebase.messaging.EventBus.getInstance().register(this, new EventType[]{
                EventType.MemberSelected, EventType.CurrentGroupChanged, EventType.GroupMembersChanged, EventType.MemberDetailsChanged});

        MemberGroup group = GroupManager.getSelectedGroup();

        // Runs before selectMember so the member views already exist when they are looked up by
        // tag.
        refreshMembers(group, initialSelectedMember);
        // Only a stored selected member with ID -1 is skipped, and only when initialSelectedMember
        // is not -1.
        if ((group != null) && (group.getSelectedMember() != null) &&
                ((group.getSelectedMember().getID() == initialSelectedMember) || (group.getSelectedMember().getID() != -1))) {
            selectMember(group.getSelectedMember());
        }
    }

    /**
     * Child i holds the i-th non-REQUESTED member. For example, members A, B(REQUESTED) and C give
     * A at index 0 and C at index 1, and older children from index 2 on are removed.
     */
    public final void refreshMembers(MemberGroup mg, long selectMemberId) {
        int insertIndex = 0, selectMemberIndex = -1;
        if (mg != null) {
            for (Member m : mg.getMembers()) {
                if (m.getState() == MemberState.REQUESTED) {
                    continue;
                }
                RotaryImageView child = (RotaryImageView) layout.findViewWithTag(m);
                if (child == null) {
                    child = new RotaryImageView(layout.getContext());
                    child.setTag(m);
                    layout.addView(child, insertIndex);
                }
                else if (layout.indexOfChild(child) != insertIndex) {
                    layout.removeView(child);
                    child.setTag(m);
                    layout.addView(child, insertIndex);
                }
                if (m.getID() == selectMemberId) {
                    selectMemberIndex = insertIndex;
                }
                if (m.getID() == ((BaseActivity) layout.getContext()).getSession().getLoginResponse().ID) {
                    layout.setUserIndex(insertIndex);
                }
                insertIndex++;
            }
        }
        // Trimming runs before the add-member check, so an existing add-member view is removed
        // here and then re-added below for admins.
        while (layout.getChildCount() > insertIndex) {
            layout.removeViewAt(layout.getChildCount() - 1);
        }

        if (mg != null) {
            if ((mg.getRole() == MemberRole.ADMIN) && (layout.findViewWithTag("addmember") == null)) {
                RotaryImageView child = new RotaryImageView(layout.getContext());
                child.setTag("addmember");
                layout.addView(child);
            }
        }

        // Any found index, 0 included, is scrolled to. Otherwise the member on top is selected, only
        // while the layout is visible, with notify false.
        if (selectMemberIndex >= 0) {
            layout.post(new androidx.viewpager2.widget.MemberWheelScroll(this, selectMemberIndex, 1));
        } else {
            // nothing to scroll to: select the member currently on top, if any
            View selected = (layout.getVisibility() == View.VISIBLE) ? layout.getTopView() : null;
            // A missing top view, or the add-member view on top, selects no member.
            Member targetMember = ((selected != null) && (selected.getTag() instanceof Member)) ? (Member) selected.getTag() : null;
            GroupManager.selectMember(GroupManager.getSelectedGroup(), targetMember, false)
                    .subscribeOn(Schedulers.io()).subscribe();
        }
    }
}
