package app.navigation

import android.location.Location
import androidx.compose.foundation.lazy.layout.y_2
import androidx.room.g1_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.location.MemberLocation
import database.MemberDaoImpl
import database.MemberWriteTask
import io.reactivex.schedulers.Schedulers
import logging.Logger
import nt.q_2
import paywall.PaywallEvent
import repository.GroupRepository
import repository.LocationRepository
import repository.MemberRepository
import repository.PremiumRepository
import tasks.GroupCallable
import tasks.GroupTask
import tasks.ListTask

/** Several small lambdas merged into one class; [type] selects which body runs. */
@Suppress("UNCHECKED_CAST")
class LambdaDispatcher(@JvmField val type: Int) : (Any?) -> Any? {
    /**
     * A type outside 0..28 negates and divides by three, truncating toward zero: 7 gives -2.
     */
    override fun invoke(p1: Any?): Any? = when (type) {
        1 -> p1 as Int
        2 -> {
            // Indents a line by four spaces; blank lines are padded up to the indent.
            var line = p1 as String
            if (line.isBlank()) {
                // A blank line shorter than four characters becomes exactly four spaces, so "  "
                // gives "    ". A blank line of four or more is returned unchanged.
                if (line.length < 4) {
                    line = "    "
                }
            } else {
                line = "    " + line
            }
            line
        }
        3 -> {
            PremiumRepository.logger.error("Premium updates failed", p1 as Throwable)
            Unit
        }
        4 -> q_2.fromIterable(p1 as List<Any?>)
        5 -> {
            GroupRepository.groupsSubject.onNext(p1 as List<MemberGroup>)
            Unit
        }
        6 -> !(p1 as List<*>).isEmpty()
        7 -> {
            val groups = p1 as List<*>
            // Prefer the active group, then the last selected one, then the first.
            (groups.firstOrNull { (it as MemberGroup).isActive }
                ?: groups.firstOrNull {
                    val id = (it as MemberGroup).getID()
                    val preferences = GroupRepository.preferences
                    // The stored ID is re-read for every group checked. It is -1 when nothing has
                    // been saved.
                    preferences.lastGroupId = preferences.prefs.getLong("LastGroup", -1L)
                    id == preferences.lastGroupId
                }
                ?: groups[0]) as MemberGroup?
        }
        8 -> {
            val group = p1 as MemberGroup
            GroupRepository.activeGroupSubject.onNext(group)
            GroupRepository.activeGroupId = group.getID()
            GroupRepository.preferences.setLastGroup(group.getID())
            Unit
        }
        9 -> {
            val error = p1 as Throwable
            ik.d_2.a().c(error)
            Logger.error("Failed to load groups from database", error)
            Unit
        }
        10 -> {
            val group = p1 as MemberGroup
            // An ID of -1 means no group is active yet, so the first group seen becomes active. A
            // group with the current ID is re-published.
            if (GroupRepository.activeGroupId == -1L || group.getID() == GroupRepository.activeGroupId) {
                GroupRepository.activeGroupId = group.getID()
                group.isActive = true
                GroupRepository.preferences.setLastGroup(group.getID())
                GroupRepository.activeGroupSubject.onNext(group)
            }
            val completable = xt.g_2(GroupCallable(group, 2)).e(Schedulers.io())
            completable.e(Schedulers.io())
        }
        11 -> xt.e_2(GroupTask(p1 as MemberGroup, 1)).e(Schedulers.io())
        12 -> xt.h_2(ListTask(p1 as List<Any?>, 8))
        13 -> GroupRepository.observeGroup(p1 as MemberGroup)
        14 -> {
            val location = p1 as Location
            LocationRepository.lastLocation = location
            LocationRepository.locationSubject.onNext(location)
            Unit
        }
        // This is true only for other members, so the current user's own location is dropped.
        15 -> (p1 as MemberLocation).userId != App.instance.userManager.getCurrentUser().ID
        16 -> {
            val location = p1 as MemberLocation
            // Locations of untracked users are ignored.
            if (LocationRepository.trackedUserIds.contains(location.userId)) {
                LocationRepository.memberLocationSubject.onNext(location)
            }
            Unit
        }
        17 -> {
            p1 as Location
            // The location is not used. The result is true only when no listeners remain.
            LocationRepository.listeners.size <= 0
        }
        18 -> {
            val member = p1 as Member
            val lazyDao = MemberRepository.membersDao
            val dao = lazyDao.value as MemberDaoImpl
            val id = member.getID()
            val existing = wh.g_2.y(dao.db, true, false, y_2(dao, id, 2)) as List<*>?
            // Write mode 0 when the member is already stored, 1 otherwise.
            val completable = if (existing != null && !existing.isEmpty()) {
                val current = lazyDao.value as MemberDaoImpl
                g1_2.a(current.db, MemberWriteTask(current, member, 0))
            } else {
                val current = lazyDao.value as MemberDaoImpl
                g1_2.a(current.db, MemberWriteTask(current, member, 1))
            }
            completable.e(Schedulers.io())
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
