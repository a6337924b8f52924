/*
 * A singleton of member helpers: a main-thread Handler, lazily built providers, member lookups,
 * merging of server member lists into a group, and location uploads across groups. Lookups and the
 * solo check read GroupManager on every call, and the current user's ID and hash come from the
 * AppPreferences held by sessionLazy. updateGroupMembers merges incoming members into an existing
 * group and posts an EventNotifier event for each change. sendLocation and sendLocationDetails
 * build one Completable per group and merge them.
 */
package app.background

import android.os.Handler
import android.os.Looper
import app.callbacks.DelegatingAdapter
import com.google.firebase.messaging.EventNotifier
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.EventType
import io.reactivex.Completable
import io.reactivex.Observable
import logging.Log2
import app.callbacks2.ProviderFactory
import app.dispatch5.GroupManager
import app.dispatch5.LocationUpdateAction as GroupLocationDetailsSender
import app.dispatch5.MemberLocationFallbackAction as GroupLocationSender

object MemberRepository {

    @JvmField
    var pendingTask: BackgroundTask? = null

    /**
     * Handler on the main looper; BackgroundTask type 0 reposts itself on it every ten seconds.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Every read here and in BackgroundTask casts sessionLazy's value to AppPreferences, so its
     * provider has to produce that type or the cast throws ClassCastException.
     */
    @JvmField
    val sessionLazy: Lazy<*> = lazy(ProviderFactory(11))

    @JvmField
    val sessionHashLazy: Lazy<*> = lazy(ProviderFactory(12))

    @JvmField
    val groupLazy: Lazy<*> = lazy(ProviderFactory(13))

    @JvmStatic
    fun findMember(id: Long?): Member? {
        // A null id returns null without a lookup. Otherwise only the selected group is searched,
        // so a member of another group also gives null.
        val tempId = id ?: return null
        return GroupManager.getSelectedGroup()?.getMember(tempId)
    }

    @JvmStatic
    val isSoloUser: Boolean
        get() {
            // True unless some group has more than one member ID or any anonymous invite. A null
            // group list counts as solo, and a null group in the list throws from `!!`. Example:
            // groups with 1 member and 0 invites plus 1 member and 2 invites give false.
            val groups = GroupManager.getGroups()
            if (groups != null) {
                for (group in groups) {
                    if (group!!.membersIds.size > 1 || group.anonymousInvites > 0) {
                        return false
                    }
                }
            }
            return true
        }

    @JvmStatic
    fun getCurrentMember(): Member? = GroupManager.getSelectedGroup()?.getMember(getCurrentUserId())

    @JvmStatic
    fun getCurrentUserId(): Long = (sessionLazy.value as AppPreferences).currentUser().ID

    @JvmStatic
    fun getCurrentUserHash(): String? = (sessionLazy.value as AppPreferences).currentUser().UserHash

    /**
     * False for null; otherwise only IDs are compared, so any Member object holding the current
     * user's ID matches.
     */
    @JvmStatic
    fun isCurrentUser(member: Member?): Boolean = member != null && getCurrentUserId() == member.getID()

    @JvmStatic
    fun hasOtherMembers(): Boolean = !isSoloUser

    /**
     * New IDs are added to the group and existing members get their flags refreshed. Unless
     * isLocalMode is set, details, flights and membership are also synced. Events are posted per
     * change, so one call can post GroupMembersChanged several times for the same group.
     */
    @JvmStatic
    fun updateGroupMembers(
        group: MemberGroup,
        members: List<Member>?,
        isLocalMode: Boolean,
        currentMemberId: Long,
    ) {
        if (members != null) {
            for (member in members) {
                val m = group.getMember(member.getID())
                if (m == null) {
                    group.addMember(member.getID(), member)
                    // Each newly added member posts its own GroupMembersChanged event and skips
                    // every update below.
                    EventNotifier.getInstance().post(EventType.GroupMembersChanged, group.getID())
                } else {
                    // Status flags are copied in local mode too, ahead of the isLocalMode checks.
                    m.setIsBackgroundRefreshDisabled(member.getIsBackgroundRefreshDisabled())
                    m.setIsGeoServicesDisabled(member.getIsGeoServicesDisabled())
                    m.setIsPushDisabled(member.getIsPushDisabled())
                    m.setIsPreciseLocationDisabled(member.getIsPreciseLocationDisabled())

                    m.setIsOffline(member.getIsOffline())
                    m.setIsSignOut(member.getIsSignOut())
                    m.setIsUninstalled(member.getIsUninstalled())

                    // m was looked up by this member's ID, so this logs only when the group maps
                    // that ID to a member that reports a different one.
                    if (m.getID() != member.getID()) {
                        Log2.tree.log(
                            "[FL] updateGroupMembers ID mismatch! " + "member.ID=" + m.getID() + ", " + "m.ID=" + member.getID()
                        )
                    }

                    // Compared before setDetails runs, because setDetails receives member.state
                    // and may overwrite m.state.
                    val membersStateChanged = m.state != member.state
                    if (!isLocalMode) {
                        // The `!!` on state and role throws when the incoming member lacks them.
                        // When setDetails returns true, a state change posts GroupMembersChanged
                        // and any other change posts MemberDetailsChanged.
                        if (m.setDetails(
                                member.nameFixed,
                                member.email,
                                member.phone,
                                member.imageURL,
                                member.imageURLMap,
                                member.imageUpdated,
                                member.state!!,
                                member.role!!,
                                member.platform,
                                member.getIsBackgroundRefreshDisabled(),
                                member.getIsGeoServicesDisabled(),
                                member.getIsPushDisabled(),
                                member.getIsPreciseLocationDisabled(),
                                member.getIsOffline(),
                                member.getIsSignOut(),
                                member.getIsUninstalled()
                            )
                        ) {
                            if (membersStateChanged) {
                                EventNotifier.getInstance().post(EventType.GroupMembersChanged, group.getID())
                            } else {
                                EventNotifier.getInstance().post(EventType.MemberDetailsChanged, m.getID())
                            }
                        }
                    }
                    if (!isLocalMode && m.updateFlights(member.flights)) {
                        EventNotifier.getInstance().post(EventType.GroupMembersChanged, group.getID())
                    }
                    // Location is copied for every member except currentMemberId, and only while
                    // the stored member has no firstFlight, so members in flight keep their
                    // location. This step also runs in local mode.
                    if (member.getID() != currentMemberId && m.firstFlight == null) {
                        if (m.setLocation(
                                member.getLat(false),
                                member.getLng(false),
                                member.accuracy,
                                member.updated,
                                member.received,
                                member.batteryLevel,
                                member.getIsOffline(),
                                member.address,
                                member.status
                            )
                        ) {
                            EventNotifier.getInstance().post(EventType.MemberLocationChanged, m.getID())
                        }
                    }
                }
            }
        }
        if (!isLocalMode) {
            // Outside local mode, members missing from the incoming list are removed; the keys are
            // copied first so the map can change during the loop. contains compares by Member
            // equality, and a null members list removes nothing.
            val tempIds = ArrayList<Long?>(group.membersHashMap.keys)
            for (id in tempIds) {
                if (members != null && !members.contains(group.membersHashMap[id])) {
                    group.membersHashMap.remove(id)
                    EventNotifier.getInstance().post(EventType.GroupMembersChanged, group.getID())
                }
            }
        }
    }

    @JvmStatic
    fun sendLocation(
        lat: Double,
        lng: Double,
        accuracy: Int,
        updated: Long,
        maxAge: Long,
    ): Completable {
        // The group list is read when sendLocation is called and iterated on subscription.
        // flatMapCompletable runs one Completable per group and completes when all complete, or
        // fails on the first error.
        return Observable.fromIterable(GroupManager.getGroups() as Iterable<MemberGroup>)
            .flatMapCompletable(
                DelegatingAdapter(GroupLocationSender(lat, lng, accuracy, updated, maxAge), 27) as io.reactivex.functions.Function<MemberGroup, io.reactivex.CompletableSource>
            )
    }

    @JvmStatic
    fun sendLocationDetails(
        id: Long,
        lat: Double,
        lng: Double,
        accuracy: Int,
        updated: Long,
        minAge: Long,
        average: Double,
        isOffline: Boolean,
        address: String?,
        status: Int,
    ): Completable {
        // Same per-group fan-out as sendLocation, but each group's action also gets the member id
        // and the extra details fields.
        return Observable.fromIterable(GroupManager.getGroups() as Iterable<MemberGroup>)
            .flatMapCompletable(
                DelegatingAdapter(
                    GroupLocationDetailsSender(
                        id,
                        lat,
                        lng,
                        accuracy,
                        updated,
                        minAge,
                        average,
                        isOffline,
                        address,
                        status
                    ),
                    26
                ) as io.reactivex.functions.Function<MemberGroup, io.reactivex.CompletableSource>
            )
    }
}
