/*
 * Keeps a rotary ring of member avatars and a name button in step with the current group. Each
 * ring view is tagged with its Member or with the string "addmember", and lookups by tag tie
 * views, selection and events together. Ring taps feed GroupManager.selectMember. Selection, group
 * and member events return through onEvent to rebuild the ring or update the highlighted member.
 * The add-member slot opens either a join-code dialog or the invite screen.
 */
package app.ui4;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.google.firebase.messaging.EventBus;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.e2_2;
import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.data.model.MemberState;
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity;
import com.brilabex.garvivo.android.utils.AppPreferences;
import com.brilabex.garvivo.android.utils.EventListener2;
import com.brilabex.garvivo.android.utils.EventType;
import com.brilabex.garvivo.android.utils.MemberEvent;
import com.brilabex.garvivo.android.views.RotaryImageView;
import com.brilabex.garvivo.android.views.RotaryLayout;

import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import app.analytics.events.AccessLevel;
import app.background.GroupManager;
import app.garvivo.ui.FamilyDialogClickListener;
import rotary.OnViewSelectedListener;

public class MemberRingPresenter implements OnViewSelectedListener, EventListener2 {
    /**
     * The member currently highlighted in the ring, or null when there is none; selectMember
     * compares it by ID, not by object.
     */
    public Member selectedMember;
    public final RotaryLayout ring;
    public final Button nameButton;

    /**
     * j is a member ID to rotate to on the first build; onEvent passes -1 for none.
     */
    public MemberRingPresenter(RotaryLayout rotaryLayout, Button button, long j) {
        this.ring = rotaryLayout;
        this.nameButton = button;
        rotaryLayout.setOnViewSelectedListener(this);
        // Registration for the four event types happens before the first build, so later changes
        // reach onEvent.
        button.setOnClickListener(new e2_2(this, 13));
        EventBus.getInstance().register(this, EventType.MemberSelected, EventType.CurrentGroupChanged, EventType.GroupMembersChanged, EventType.MemberDetailsChanged);
        AppPreferences appPreferences = GroupManager.prefs;
        MemberGroup currentGroup = GroupManager.getCurrentGroup();
        refreshMembers(currentGroup, j);
        if (currentGroup == null || currentGroup.getSelectedMember() == null) {
            return;
        }
        // Because of the ||, this selects whenever the selected member's ID is not -1 or equals j.
        // It is skipped only when that ID is -1 and j is something else.
        if (currentGroup.getSelectedMember().getID() == j || currentGroup.getSelectedMember().getID() != -1) {
            selectMember(currentGroup.getSelectedMember());
        }
    }

    /**
     * Needs the ring's context to be a BaseActivity. A current group without a join code gets a
     * yes/no dialog whose yes button goes to FamilyDialogClickListener with code 2. A group with a
     * code opens the onboarding invite screen with in-app access, and no current group does
     * nothing.
     */
    public final void openInvite() {
        BaseActivity baseActivity = (BaseActivity) this.ring.getContext();
        AppPreferences appPreferences = GroupManager.prefs;
        MemberGroup currentGroup = GroupManager.getCurrentGroup();
        if (currentGroup != null && currentGroup.getCode() == null) {
            new AlertDialog.Builder(baseActivity).setTitle(R.string.memberList_joinCode).setMessage(R.string.memberList_joinCode_hint).setPositiveButton(R.string.general_yes, new FamilyDialogClickListener(2, this, baseActivity)).setNegativeButton(R.string.general_no, null).show();
        } else {
            if (currentGroup == null || currentGroup.getCode() == null) {
                return;
            }
            AccessLevel accessLevel = AccessLevel.IN_APP;
            OnboardingInviteActivity.Companion.getClass();
            baseActivity.startActivity(OnboardingInviteActivity.Companion.newIntent(baseActivity, accessLevel));
        }
    }

    /**
     * Rebuilds the ring from the group's members, skipping those in the REQUESTED state. Existing
     * views are found by tag and moved only when their index is wrong. The index of member j is
     * kept for a later rotation, and the logged-in user's index is passed to the ring.
     */
    public final void refreshMembers(MemberGroup memberGroup, long j) {
        RotaryLayout rotaryLayout;
        View topView;
        Member member = null;
        int i = -1;
        // i2 ends as the number of members shown, or 0 for a null group; views beyond it are
        // removed below.
        int i2 = 0;
        if (memberGroup != null) {
            int i3 = 0;
            for (Member member2 : memberGroup.getMembers()) {
                if (member2.getState() != MemberState.REQUESTED) {
                    RotaryLayout rotaryLayout2 = this.ring;
                    // The lookup relies on Member equality. A matching view at the wrong index is
                    // removed and re-added at i3, with the new Member object as its tag.
                    RotaryImageView rotaryImageView = (RotaryImageView) rotaryLayout2.findViewWithTag(member2);
                    if (rotaryImageView == null) {
                        rotaryImageView = new RotaryImageView(rotaryLayout2.getContext());
                        rotaryImageView.setTag(member2);
                        rotaryLayout2.addView(rotaryImageView, i3);
                    } else if (rotaryLayout2.indexOfChild(rotaryImageView) != i3) {
                        rotaryLayout2.removeView(rotaryImageView);
                        rotaryImageView.setTag(member2);
                        rotaryLayout2.addView(rotaryImageView, i3);
                    }
                    // If several members match j, the last index wins; i stays -1 when none match.
                    if (member2.getID() == j) {
                        i = i3;
                    }
                    if (member2.getID() == ((BaseActivity) this.ring.getContext()).getSettings().getLoggedUser().ID) {
                        this.ring.setUserIndex(i3);
                    }
                    i3++;
                }
            }
            i2 = i3;
        }
        // Drop views left over from members that are gone
        while (true) {
            rotaryLayout = this.ring;
            if (rotaryLayout.getChildCount() <= i2) {
                break;
            } else {
                rotaryLayout.removeViewAt(rotaryLayout.getChildCount() - 1);
            }
        }
        // The trim above drops any earlier add-member view, since it sits after the member views.
        // Admins therefore get a new one here on each refresh, and other roles get none.
        if (memberGroup != null && memberGroup.getRole() == MemberRole.ADMIN && rotaryLayout.findViewWithTag("addmember") == null) {
            RotaryImageView rotaryImageView2 = new RotaryImageView(rotaryLayout.getContext());
            rotaryImageView2.setTag("addmember");
            rotaryLayout.addView(rotaryImageView2);
        }
        // Only a positive index posts work to the ring and returns. Index 0 or -1 falls through to
        // selecting whichever member is on top.
        if (i > 0) {
            rotaryLayout.post(new androidx.viewpager2.widget.q_2(this, i, 6));
            return;
        }
        // 0 is View.VISIBLE; a hidden ring selects nobody.
        if (rotaryLayout.getVisibility() == 0) {
            topView = rotaryLayout.getTopView();
        } else {
            topView = null;
        }
        AppPreferences appPreferences = GroupManager.prefs;
        MemberGroup currentGroup = GroupManager.getCurrentGroup();
        if (topView != null && (topView.getTag() instanceof Member)) {
            member = (Member) topView.getTag();
        }
        // The top member, or null, becomes the group's selection through GroupManager on the io
        // scheduler, with false as the third argument.
        GroupManager.selectMember(currentGroup, member, false).e(Schedulers.io()).b();
    }

    /**
     * Compares by ID. A different member, null, or no prior selection moves the highlight and may
     * rotate the ring; the same ID only refreshes the name.
     */
    public final void selectMember(Member member) {
        RotaryImageView rotaryImageView;
        RotaryImageView rotaryImageView2;
        Member member2;
        Button button = this.nameButton;
        if (member == null || (member2 = this.selectedMember) == null || member.getID() != member2.getID()) {
            Member member3 = this.selectedMember;
            RotaryLayout rotaryLayout = this.ring;
            if (member3 == null) {
                rotaryImageView = null;
            } else {
                rotaryImageView = (RotaryImageView) rotaryLayout.findViewWithTag(member3);
            }
            if (rotaryImageView != null) {
                rotaryImageView.setSelected(false);
            }
            this.selectedMember = member;
            if (member == null) {
                rotaryImageView2 = null;
            } else {
                rotaryImageView2 = (RotaryImageView) rotaryLayout.findViewWithTag(member);
            }
            if (rotaryImageView2 != null) {
                rotaryImageView2.setSelected(true);
            }
            // The ring is rotated only when the new view is not already on top.
            if (rotaryImageView2 != null && rotaryImageView2 != rotaryLayout.getTopView()) {
                rotaryLayout.rotateTo(rotaryLayout.indexOfChild(rotaryImageView2), true);
            }
            Member member4 = this.selectedMember;
            if (member4 != null) {
                button.setText(member4.getName());
                return;
            }
            // Clearing to null leaves the button text unchanged.
            return;
        }
        // With the same ID and a changed name, the cached Member is replaced. The text is then set
        // and redrawn either way.
        if (!Objects.equals(this.selectedMember.getName(), member.getName())) {
            this.selectedMember = member;
            button.setText(member.getName());
        }
        button.setText(this.selectedMember.getName());
        button.invalidate();
    }

    @Override
    public final void onViewClick(View view, boolean z) {
        if (view == null) {
            AppPreferences appPreferences = GroupManager.prefs;
            GroupManager.selectMember(GroupManager.getCurrentGroup(), null, z).e(Schedulers.io()).b();
        } else if (view.getTag() instanceof Member) {
            AppPreferences appPreferences2 = GroupManager.prefs;
            GroupManager.selectMember(GroupManager.getCurrentGroup(), (Member) view.getTag(), z).e(Schedulers.io()).b();
        } else {
            if (z && "addmember".equals(view.getTag())) {
                openInvite();
            }
        }
    }

    @Override // com.brilabex.garvivo.android.utils.EventListener2
    public final void onEvent(MemberEvent memberEvent) {
        AppPreferences appPreferences = GroupManager.prefs;
        MemberGroup currentGroup = GroupManager.getCurrentGroup();
        EventType eventType = memberEvent.type;
        if (eventType != EventType.MemberSelected) {
            if (eventType != EventType.CurrentGroupChanged && eventType != EventType.GroupMembersChanged) {
                if (eventType == EventType.MemberDetailsChanged && currentGroup != null) {
                    selectMember(currentGroup.getMember(memberEvent.getFirstId()));
                    return;
                }
                return;
            }
            refreshMembers(currentGroup, -1L);
            return;
        }
        if (memberEvent.getFirstId() != 0 && currentGroup != null) {
            selectMember(currentGroup.getMember(memberEvent.getFirstId()));
        } else {
            selectMember(null);
        }
    }
}
