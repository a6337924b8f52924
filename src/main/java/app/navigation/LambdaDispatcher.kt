/*
 * Runs one of several unrelated bodies picked by type, casting the argument first, so an argument
 * of the wrong type throws ClassCastException. Branches 10 and 13 use the shared GroupManager
 * selection state. Branch 18 goes through the Room member DAO. Any type not listed falls to the
 * last branch.
 */
package app.navigation

import app.dispatch5.GroupManager
import app.dispatch5.GroupsTask
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.database.FlRoomDatabase
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import nt.q_2
import paywall.PaywallEvent

/** Several small lambdas merged into one class; [type] selects which body runs. */
@Suppress("UNCHECKED_CAST")
class LambdaDispatcher(@JvmField val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (type) {
        // Returns the argument unchanged after the cast, so any non-Int input throws.
        1 -> p1 as Int
        2 -> {
            // Indents a line by four spaces; blank lines are padded up to the indent.
            var line = p1 as String
            // Blank lines shorter than four characters become exactly four spaces, longer blank
            // lines are kept as they are, and every other line gets the prefix: "" gives "    "
            // and "ab" gives "    ab".
            if (line.isBlank()) {
                if (line.length < 4) {
                    line = "    "
                }
            } else {
                line = "    " + line
            }
            line
        }
        4 -> q_2.fromIterable(p1 as List<Any?>)
        6 -> !(p1 as List<*>).isEmpty()
        10 -> {
            val group = p1 as MemberGroup
            // A group is taken as selected only when nothing is selected yet (-1) or it already is
            // the selected one, so a different current selection is never replaced.
            if (GroupManager.selectedGroupId == -1L || group.getID() == GroupManager.selectedGroupId) {
                GroupManager.selectedGroupId = group.getID()
                group.isActive = true
                GroupManager.prefs.setLastGroup(group.getID())
                GroupManager.selectedGroupSubject.onNext(group)
            }
            // The group is stored: updated when present, else inserted.
            val completable = xt.e_2(GroupsTask(listOf(group), 0)).e(Schedulers.io())
            completable.e(Schedulers.io())
        }
        // The stored groups are published, with the selection.
        12 -> xt.e_2(GroupsTask(p1 as List<MemberGroup>, 1))
        13 -> GroupManager.observeGroup((p1 as MemberGroup).getID())
        18 -> {
            val member = p1 as Member
            val dao = FlRoomDatabase.getDatabase(App.instance).memberDao()
            // The lookup runs at once on the caller's thread. Only the update or insert waits
            // until the Completable is subscribed.
            val existing = dao.getMembers(member.getID())
            // Update when the member is already stored, insert otherwise.
            val completable = if (!existing.isEmpty()) {
                Completable.fromAction { dao.update(member) }
            } else {
                Completable.fromAction { dao.insert(member) }
            }
            completable.subscribeOn(Schedulers.io())
        }
        21 -> Unit
        22 -> (p1 as Sequence<*>).iterator()
        23 -> p1 == null
        24 -> {
            p1 as PaywallEvent
            Unit
        }
        25 -> {
            p1 as PaywallEvent
            Unit
        }
        26 -> {
            p1 as PaywallEvent
            Unit
        }
        27 -> {
            p1 as PaywallEvent
            Unit
        }
        else -> -(p1 as Int) / 3
    }
}
