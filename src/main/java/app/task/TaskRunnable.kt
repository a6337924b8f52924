/*
 * Each type-3 run posts a MemberLocationChanged event with the member id for every group member
 * that has a firstFlight and passes the session's isOwnUserOrPremium check, then reschedules
 * itself on the main handler; other types do nothing when run.
 */
package app.task

import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import com.google.firebase.messaging.EventBus
import com.brilabex.garvivo.android.utils.EventType

/**
 * One Runnable whose work is chosen by type: 3 reports members and repeats, and 7 only changes
 * toString.
 */
class TaskRunnable(val type: Int) : Runnable {
    override fun run() {
        when (type) {
            3 -> { // Report members with a first flight, then repeat every 10 seconds
                val memberStore = MemberManager
                val prefs = GroupManager.prefs
                // The !! operators throw if the group list or any group entry is null.
                val groups = GroupManager.getGroups()!!
                for (group in groups) {
                    for (member in group!!.getMembers()) {
                        if (member.firstFlight != null && MemberManager.sessionLazy.value.isOwnUserOrPremium(
                                member.id
                            )
                        ) {
                            EventBus.getInstance().post(
                                EventType.MemberLocationChanged,
                                longArrayOf(member.id)
                            )
                        }
                    }
                }
                // Reposting this same instance makes the scan repeat every 10 seconds.
                MemberManager.mainHandler.postDelayed(this, 10_000L)
            }
        }
    }

    override fun toString(): String {
        // Only type 7 gets a fixed name; other types use the default Object string.
        return when (type) {
            7 -> {
                "EmptyRunnable"
            }
            else -> super.toString()
        }
    }
}
