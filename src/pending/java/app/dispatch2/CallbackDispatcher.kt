package app.dispatch2

import com.brilabex.garvivo.android.MemberListActivity
import com.brilabex.garvivo.android.data.model.MemberGroup
import io.reactivex.functions.Action

/**
 * Completion callback chosen by [kind]. Kind 1: the member list screen ([first]) finished
 * refreshing a group ([second]) after a sync; when it is the group shown, its members are redrawn.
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
        }
    }
}
