package app.dispatch2

import app.dispatch5.GroupManager
import app.invite2.InviteLinkGenerator
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.MemberListActivity
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.model.MemberGroup
import io.reactivex.functions.Action
import names.DefaultNameProvider

/**
 * Completion callback chosen by [kind]. Kind 1: the member list screen ([first]) finished
 * refreshing a group ([second]) after a sync; when it is the group shown, its members are redrawn.
 * Kind 23: the groups of the login ([first]) that enabled the invite code are stored; the invite
 * link is made from the selected group's new code, as the locating screen ([second]) does when the
 * code exists.
 */
class CallbackDispatcher(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Action {
    override fun run() {
        when (kind) {
            1 -> {
                val activity = first as MemberListActivity
                val group = second as MemberGroup
                if (activity.currentGroup == null || activity.currentGroup.ID == group.ID) {
                    activity.currentGroup = group
                    activity.refreshMembers()
                }
            }
            23 -> {
                val login = first as UserLoginResponse
                val code = GroupManager.getSelectedGroup()?.getCode() ?: return
                val name = BaseActivity.findMember(login.ID)?.nameFixed
                InviteLinkGenerator.generateInviteLink(code, login.ID, if (name.isNullOrEmpty()) DefaultNameProvider.getDefaultName() else name, null)
            }
        }
    }
}
