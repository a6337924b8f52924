/*
 * Keeps the user's member groups: the selected group id, the selected group, the group list and
 * the database rows behind them. The id starts from the "LastGroup" preference. The two
 * StateSubjects hold the selected group and the group list; the getters read their current values.
 * loadGroups, switchGroup, selectMember, updateMembers and updateGroup return Completables that
 * write through the group DAO, mostly on the io scheduler, and post events on the EventBus.
 * updateGroup re-emits the selected group at once, when it is called, but only writes to the
 * database once the returned Completable is subscribed.
 */
package app.dispatch5

import app.listeners.GroupRefreshTask
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.model.Zone
import com.brilabex.garvivo.android.utils.EventType
import app.db.member.GroupDao
import com.brilabex.garvivo.android.data.database.FlRoomDatabase
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import nu.StateSubject
import java.util.concurrent.Callable
import xt.b_2 as CompletableAndThen
import xt.e_2 as CompletableDefer
import xt.f_2 as CompletableEmpty
import io.reactivex.internal.operators.completable.CompletablePeek
import xt.m_2 as CompletableSubscribeOn
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn

object GroupManager {
    @JvmField val prefs = App.getInstance().userSession
    /**
     * Both the database and its DAO are opened on first use, not when the object is created.
     */
    val groupsLazy = lazy { FlRoomDatabase.getDatabase(App.getInstance()) }
    val groupDaoLazy = lazy { groupsLazy.value.groupDao() }
    /**
     * -1 stands for no selection; setLastGroup and switchGroup change it, and every positive-id
     * check depends on that.
     */
    @JvmField var selectedGroupId: Long = -1
    /** Java callers read the selected group id through a getter. */
    fun getSelectedGroupId(): Long = selectedGroupId

    @JvmField val selectedGroupSubject = StateSubject<MemberGroup>()
    @JvmField val groupListSubject = StateSubject<List<MemberGroup>>()

    init {
        // Restores the stored selection, -1 when none was saved, and copies it into the session so
        // both agree from the start.
        selectedGroupId = prefs.sharedPreferences.getLong("LastGroup", -1)
        prefs.lastGroupId = selectedGroupId
    }

    /** The selected group under the name the flight pager uses. */
    @JvmStatic fun getCurrentGroup(): MemberGroup? = getSelectedGroup()

    @JvmStatic fun getSelectedGroup(): MemberGroup? {
        return selectedGroupSubject.value
    }

    @JvmStatic fun findGroupById(groupId: Long): MemberGroup? {
        return getGroups()?.find { it.getID() == groupId }
    }

    @JvmStatic fun getGroups(): List<MemberGroup>? {
        // Before the list subject has emitted, callers get an empty list rather than null.
        return if (groupListSubject.hasValue()) {
            groupListSubject.value
        } else {
            emptyList()
        }
    }

    @JvmStatic fun getGroupDao(): GroupDao = groupDaoLazy.value

    /**
     * Maybe.fromCallable completes empty when the DAO returns null; the query runs on the
     * subscribing thread, since no scheduler is set.
     */
    @JvmStatic fun observeSelectedGroup(): Observable<MemberGroup> = Maybe.fromCallable<MemberGroup> { getGroupDao().getActiveGroup() }.toObservable()
    @JvmStatic fun observeGroup(groupId: Long): Observable<MemberGroup> = Maybe.fromCallable<MemberGroup> { getGroupDao().getGroup(groupId) }.toObservable()

    /** [prefs] under the name the zone screens read. */
    @JvmField val preferences = prefs

    /** The same as [findGroupById]. */
    @JvmStatic fun getGroup(groupId: Long): MemberGroup? = findGroupById(groupId)

    /** Takes the zones of a zone reply for [group]; a reply without zones leaves an empty list. */
    @JvmStatic fun setZones(group: MemberGroup, zones: ArrayList<Zone>?) = updateZones(group, zones ?: ArrayList())

    /** Writes [group] to the database, the same as [updateGroup]. */
    @JvmStatic fun saveGroup(group: MemberGroup): Completable = updateGroup(group)

    /** Stores the group list of a reply, the same as [loadGroups]. */
    @JvmStatic fun saveGroups(groups: ArrayList<MemberGroup>): Completable = loadGroups(groups)

    @JvmStatic fun loadGroups(groups: ArrayList<MemberGroup>): CompletableAndThen {
        // This local LongRef hides the field of the same name; the lambdas below share it, and the
        // selectedGroupId field is not changed here.
        val selectedGroupId = Ref.LongRef()
        selectedGroupId.element = -1L

        val groupDao = getGroupDao()
        // For each stored group, map runs just before flatMapCompletable, so the active id is
        // known when that same group is matched. Example: stored [1 active, 2] and fresh [1, 3]:
        // stored 2 is deleted, fresh 1 gets isActive true, and fresh 3 is left as it came.
        val groupsLoaded = Single.fromCallable { groupDao.getAllGroups() }
            .toObservable()
            .flatMap { Observable.fromIterable(it) }
            .map { stored ->
                // The stored active group keeps its selection in the fresh list.
                if (stored.isActive) selectedGroupId.element = stored.ID
                stored
            }
            .flatMapCompletable { stored ->
                val fresh = groups.find { it.ID == stored.ID }
                // A stored group that is missing from the fresh list is deleted from the database.
                if (fresh == null) {
                    Completable.fromAction { groupDao.delete(stored.ID) }
                } else {
                    fresh.isActive = fresh.ID == selectedGroupId.element
                    Completable.complete()
                }
            }
        val storeGroups = CompletableAndThen(groupsLoaded, CompletableDefer(GroupsTask(groups, 0)))
            .subscribeOn(Schedulers.io())
        val refreshGroups = CompletableDefer(GroupsTask(groups, 1)).subscribeOn(Schedulers.io())
        return CompletableAndThen(storeGroups, refreshGroups)
    }

    /**
     * A null group gives an empty Completable. Otherwise the group is always written through
     * updateGroup, even when the selection does not change.
     */
    @JvmStatic fun selectMember(group: MemberGroup?, member: Member?, forceReselect: Boolean): Completable {
        if (group == null) {
            return CompletableEmpty.INSTANCE
        }
        val lastSelectedMember = group.getSelectedMember()

        // Acts when nothing is selected yet, when the member differs from the current selection,
        // or when forceReselect is set.
        if (lastSelectedMember == null || lastSelectedMember != member || forceReselect) {
            // A non-null member that is not among the group's member values changes nothing and
            // posts no event. A null member posts MemberSelected with id 0 and keeps the current
            // selection.
            if (member == null || group.getMembersHashMap().containsValue(member)) {
                member?.let {
                    group.setSelectedMember(member)
                }

                com.google.firebase.messaging.EventBus.getInstance().post(EventType.MemberSelected, member?.getID() ?: 0L)
            }
        }

        return updateGroup(group)
    }

    @JvmStatic fun initGroups(
        groups: ArrayList<MemberGroup>,
        lastGroupId: Long,
        loginResponse: UserLoginResponse): CompletableSubscribeOn {
        // The login step is deferred until the groups are stored, and the whole chain is passed to
        // e with the io scheduler.
        return CompletableAndThen(
            loadGroups(groups).subscribeOn(Schedulers.io()),
            CompletableDefer(UserLoginTask(lastGroupId, loginResponse))
        ).e(Schedulers.io())
    }

    @JvmStatic fun switchGroup(groupId: Long, response: UserLoginResponse): Completable {
        // This must run first, because it may change and persist selectedGroupId, which the rest
        // of this method reads.
        val groupChanged = setLastGroup(groupId)
        val currentGroup = getSelectedGroup()
        // When the selection is unchanged and a group is already shown, nothing is done.
        if (!groupChanged && currentGroup != null) {
            return CompletableEmpty.INSTANCE
        }
        // The old group is marked inactive in memory at call time; it is written to the database
        // only after the new group is applied.
        currentGroup?.setActive(false)

        val updateCurrentGroup: Completable =
            if (currentGroup == null) {
                CompletableEmpty.INSTANCE
            } else {
                Completable.fromAction { getGroupDao().update(currentGroup) }.subscribeOn(Schedulers.io())
            }

        // Query the group as a Maybe that runs its block on the database query context
        val loadGroupId = if (groupId == -1L && selectedGroupId > 0) selectedGroupId else groupId
        val groupMaybe = Maybe.fromCallable { getGroupDao().getGroup(loadGroupId) }
        val scheduler = Schedulers.io()
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        val subscribedGroupMaybe = MaybeSubscribeOn(groupMaybe, scheduler)
        // If the DAO finds no group, the Maybe is empty and this block never runs: no selection
        // changes, and the old group is still written.
        val applyGroup = MaybeFlatMapCompletable(subscribedGroupMaybe) { group: MemberGroup ->
            // The new group becomes the active, published selection, with the user's own member
            // selected when none is.
            group.isActive = true
            selectedGroupId = group.ID
            if (group.selectedMember == null) group.selectedMember = group.getMember(response.ID)
            selectedGroupSubject.onNext(group)
            updateGroup(group)
        }
        // Defers the old-group write, so it runs after the new group's write completes.
        val applyThenUpdate = CompletableAndThen(applyGroup, CompletableDefer(Callable { updateCurrentGroup }))
        val emptyConsumer = Functions.emptyConsumer<Any>()
        val emptyAction = Functions.EMPTY_ACTION
        // The third handler runs on completion only, so CurrentGroupChanged carries the id set in
        // the block above.
        return CompletablePeek(applyThenUpdate, emptyConsumer, emptyConsumer,
            { com.google.firebase.messaging.EventBus.getInstance().post(EventType.CurrentGroupChanged, selectedGroupId) },
            emptyAction, emptyAction, emptyAction)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns true when the selection was changed or re-persisted. Example with 5 selected: 5
     * gives false; 7 not in the list gives false; 7 in the list selects and stores 7 and gives
     * true; -1 stores 5 again and gives true.
     */
    @JvmStatic fun setLastGroup(groupId: Long): Boolean {
        // A positive id that differs from the current one, with that group in the group list,
        // changes the selection and persists it.
        if (groupId > 0 && selectedGroupId != groupId) {
            val newGroupList: ArrayList<MemberGroup>? =
                groupListSubject.value?.filterTo(ArrayList()) {
                    it.getID() == groupId
                }

            // A group list subject without a value gives null here, which counts as not found.
            if (!newGroupList.isNullOrEmpty()) {
                selectedGroupId = groupId
                prefs.setLastGroup(selectedGroupId)
                return true
            }
        }

        if (groupId == -1L && selectedGroupId > 0) {
            prefs.setLastGroup(selectedGroupId)
            return true
        }

        return false
    }

    /**
     * Re-emits the group when it is the selected one and writes it to the database
     */
    @JvmStatic fun updateGroup(
        group: MemberGroup?
    ): Completable {
        // The check uses equals against the subject's value, and the emission happens now, before
        // any subscription.
        group?.apply {
            if (this == selectedGroupSubject.value) {
                selectedGroupSubject.onNext(this)
            }
        }

        return if (group != null) {
            // No scheduler is set, so the update runs on whatever thread subscribes.
            Completable.fromAction { getGroupDao().update(group) }
        } else {
            CompletableEmpty.INSTANCE
        }
    }

    @JvmStatic fun updateMembers(
        group: MemberGroup?,
        members: List<Member>?,
        updateSelectedMember: Boolean): Completable {
        // A null group, or a null or empty member list, gives an empty Completable and changes
        // nothing.
        group?.let {
            if (members != null && !members.isEmpty()) {
                // The task's result is cast to MemberGroup and written through updateGroup on io;
                // after it, MembersSyncTask is deferred.
                val membersUpdated = Observable.fromCallable(MemberGroupUpdateTask2(group, members, updateSelectedMember))
                    .flatMapCompletable { updateGroup(it as MemberGroup).subscribeOn(Schedulers.io()) }
                    .subscribeOn(Schedulers.io())
                val membersSynced = CompletableAndThen(
                    membersUpdated,
                    CompletableDefer(MembersSyncTask(updateSelectedMember, members))
                )
                val emptyConsumer = Functions.emptyConsumer<Any>()
                val emptyAction = Functions.EMPTY_ACTION
                // GroupRefreshTask(group, 1) is the completion action, so it runs only after the
                // group write and the member sync both succeed.
                return CompletablePeek(membersSynced, emptyConsumer, emptyConsumer, GroupRefreshTask(group, 1),
                    emptyAction, emptyAction, emptyAction)
            }
        }

        return CompletableEmpty.INSTANCE
    }

    @JvmStatic fun updateZones(group: MemberGroup, zones: ArrayList<Zone>) {
        // A change in size replaces the whole list and posts one ZonesChanged event.
        if (group.getZones().size != zones.size) {
            group.setZones(zones)
            com.google.firebase.messaging.EventBus.getInstance().post(EventType.ZonesChanged)
        } else {
            // Zones are compared by index, so a reordered list counts as changed at each moved
            // position.
            for (i in zones.indices) {
                val oldZone = group.getZones()[i]
                val newZone = zones[i]

                // The zone counts as changed when equals differs or any one of the listed fields
                // differs.
                if (oldZone != newZone
                    || oldZone.Lat != newZone.Lat
                    || oldZone.Lng != newZone.Lng
                    || oldZone.Radius != newZone.Radius
                    || oldZone.UserIDs != newZone.UserIDs
                    || oldZone.AlertOnEnter != newZone.AlertOnEnter
                    || oldZone.AlertOnLeave != newZone.AlertOnLeave) {
                    // The current zones, read again for each index, are copied with only index i
                    // replaced. Example: with 3 zones where indices 0 and 2 differ, there are two
                    // replacements and two ZonesChanged posts, and the second copy keeps the first
                    // replacement.
                    val zonesCopy = ArrayList<Zone>()
                    zonesCopy.addAll(group.getZones())
                    zonesCopy[i] = zones[i]
                    group.setZones(zonesCopy)
                    com.google.firebase.messaging.EventBus.getInstance().post(EventType.ZonesChanged)
                }
            }
        }
    }

    /** The group the user has selected. */
    val currentGroupId: Long get() = selectedGroupId
}
