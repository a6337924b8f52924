/*
 * Gives app-wide access to the signed-in member and to member data held in GroupManager's groups.
 * The own id and hash come from the user session, which is looked up lazily through App.instance
 * on first use. updateGroupMembers merges a member list into one group and posts an EventBus event
 * for each kind of change. The two location methods run one action instance over every group.
 */
package app.dispatch5

import android.os.Handler
import android.os.Looper
import com.google.firebase.messaging.EventBus
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.utils.EventType
import app.ui.logError
import app.task.TaskRunnable

object MemberManager {

    @JvmField
    var task: TaskRunnable? = null

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper()!!)

    @JvmField
    val sessionLazy = lazy {
        App.instance.userSession
    }

    @JvmField
    val fenceConfigLazy = lazy {
        NotificationFenceHelper.fenceConfig.value
    }

    @JvmField
    val purchaseServiceLazy = lazy {
        App.instance.purchaseEventHolder
    }

    /**
     * Read from the cached session on every access, so it follows whatever loginResponse the
     * session holds.
     */
    val ownMemberId: Long
        get() = sessionLazy.value.loginResponse.ID

    val ownUserHash: String
        get() = sessionLazy.value.loginResponse.UserHash

    @JvmStatic
    fun getOwnMember(): Member? {
        return GroupManager.getSelectedGroup()?.getMember(ownMemberId)
    }

    val hasSharing: Boolean
        get() = !hasNoSharedGroups

    val hasNoSharedGroups: Boolean
        get() {
            // True when there are no groups (null) or every group has at most one member id and no
            // anonymous invites. An empty list is also true. One group with two member ids makes
            // it false.
            return GroupManager.getGroups()?.all { g -> g.membersIds.size <= 1 && g.anonymousInvites <= 0 } ?: true
        }

    /**
     * A null id returns null without reaching GroupManager.
     */
    fun findMember(memberId: Long?): Member? {
        return memberId?.let { GroupManager.getSelectedGroup()?.getMember(it) }
    }

    @JvmStatic
    fun isOwnMember(member: Member?): Boolean {
        return member != null && ownMemberId == member.id
    }

    @JvmStatic
    fun updateGroupMembers(group: MemberGroup, members: List<Member>?, incomplete: Boolean, exceptId: Long) {
        members?.forEach { m ->
            val member = group.getMember(m.id)
            if (member == null) {
                group.addMember(m.id, m)
                EventBus.getInstance().post(EventType.GroupMembersChanged, group.id)
                return@forEach
            }

            member.isBackgroundRefreshDisabled = m.isBackgroundRefreshDisabled
            member.isGeoServicesDisabled = m.isGeoServicesDisabled
            member.isPushDisabled = m.isPushDisabled
            member.isPreciseLocationDisabled = m.isPreciseLocationDisabled
            member.isOffline = m.isOffline
            member.isSignOut = m.isSignOut
            member.isUninstalled = m.isUninstalled

            if (member.id != m.id) {
                logError("updateGroupMembers ID mismatch! member.ID=${member.id}, m.ID=${m.id}")
            }

            // Taken before setDetails is called, so it compares against the value held before this
            // update.
            val memberStateChanged = (member.state != m.state)

            // Skipped for incomplete lists. In a complete one, a null state or role throws at !!.
            // A change reported by setDetails posts GroupMembersChanged when the state differs,
            // otherwise MemberDetailsChanged.
            if (!incomplete && member.setDetails(
                    m.nameFixed,
                    m.email,
                    m.phone,
                    m.imageURL,
                    m.imageURLMap,
                    m.imageUpdated,
                    m.state!!,
                    m.role!!,
                    m.platform,
                    m.isBackgroundRefreshDisabled,
                    m.isGeoServicesDisabled,
                    m.isPushDisabled,
                    m.isPreciseLocationDisabled,
                    m.isOffline,
                    m.isSignOut,
                    m.isUninstalled,
                )
            ) {
                if (memberStateChanged) {
                    EventBus.getInstance().post(EventType.GroupMembersChanged, group.id)
                } else {
                    EventBus.getInstance().post(EventType.MemberDetailsChanged, longArrayOf(member.id))
                }
            }

            if (!incomplete && member.updateFlights(m.flights)) {
                EventBus.getInstance().post(EventType.GroupMembersChanged, group.id)
            }

            // The member with id exceptId, and any member with a first flight, never takes a
            // location from this list.
            if (m.id != exceptId && member.firstFlight == null && member.setLocation(
                    m.getLat(false),
                    m.getLng(false),
                    m.accuracy,
                    m.updated,
                    m.getReceived(),
                    m.batteryLevel,
                    m.isOffline,
                    m.address,
                    m.status,
                )) {
                EventBus.getInstance().post(EventType.MemberLocationChanged, longArrayOf(member.id))
            }
        }

        if (!incomplete) {
            // Only a complete list removes members. The keys are copied first so removal does not
            // alter the set being iterated. A stored member not contained in members is removed,
            // posting one GroupMembersChanged per removal. A null list removes nothing.
            ArrayList(group.membersHashMap.keys).forEach { id ->
                if (members != null && !members.contains(group.membersHashMap[id])) {
                    group.membersHashMap.remove(id)
                    EventBus.getInstance().post(EventType.GroupMembersChanged, group.id)
                }
            }
        }
    }

    fun updateLocation(lat: Double, lng: Double, accuracy: Int, id: Long, updated: Long): nt.b_2 {
        // The action takes the id fourth, unlike this method's order.
        val action = MemberLocationFallbackAction(lat, lng, accuracy, id, updated)
        return nt.q_2.fromIterable(GroupManager.getGroups())
            .flatMapCompletable { action(it) }
    }

    fun updateLocationDetails(
        id: Long,
        lat: Double,
        lng: Double,
        accuracy: Int,
        updated: Long,
        received: Long,
        batteryLevel: Double,
        isOffline: Boolean,
        address: String?,
        status: Int,
    ): nt.b_2 {
        // Here the id comes first in both this method and LocationUpdateAction.
        val action = LocationUpdateAction(id, lat, lng, accuracy, updated, received, batteryLevel, isOffline, address, status)
        return nt.q_2.fromIterable(GroupManager.getGroups())
            .flatMapCompletable { action(it) }
    }

    @JvmField val memberStore = store.MemberStore

    /** Makes sure the member data can be read: the user's session is loaded. */
    fun load() {
        // Reading the lazy's value is what triggers the session lookup.
        sessionLazy.value
    }

    fun getUserHash(): String = ownUserHash

    /**
     * A Kotlin property named ownMemberId already compiles to a JVM getter getOwnMemberId(), so
     * this method needs another JVM name to avoid a declaration clash.
     */
    @JvmName("ownMemberIdOf") fun getOwnMemberId(): Long = ownMemberId

    /** Whether no group is shared (the property above) for the Java prompt checks. */
    @JvmStatic fun hasNoSharedGroups(): Boolean = hasNoSharedGroups
}
