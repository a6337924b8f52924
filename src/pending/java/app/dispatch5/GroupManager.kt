package app.dispatch5

import app.dispatch.CapturingLambda
import androidx.room.e1_2
import androidx.room.g1_2
import app.listeners.CompletableSupplier
import app.listeners.GroupRefreshTask
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n3_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.model.Zone
import com.brilabex.garvivo.android.utils.EventType
import api.RxFunctionAdapter
import app.tasks.IndexedAction
import io.reactivex.schedulers.Schedulers
import iw.LazyInitializer
import app.dispatch3.MaybeSourceLambda
import app.navigation.StatelessLambda
import kotlin.jvm.internal.Ref
import lp.GroupDao
import lp.GroupDaoImpl
import lp.GroupDaoQuery
import lp.GroupIdQuery
import lp.GroupWriteQuery
import io.reactivex.Completable
import io.reactivex.Observable
import nu.StateSubject
import ov.JobKey
import ut.f_2 as RxFunctions
import xt.b_2 as CompletableAndThen
import xt.e_2 as CompletableDefer
import xt.f_2 as CompletableEmpty
import io.reactivex.internal.operators.completable.CompletablePeek
import xt.m_2 as CompletableSubscribeOn
import io.reactivex.internal.operators.maybe.MaybeCreate
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn

/**
 * Holds the selected group id and publishes the selected group and the group list to subscribers.
 */
object GroupManager {
    val prefs = App.getInstance().userSession
    val groupsLazy = lazy(LazyInitializer(7))
    val groupDaoLazy = lazy(LazyInitializer(8))
    var selectedGroupId: Long = -1

    val selectedGroupSubject = StateSubject<MemberGroup>()
    val groupListSubject = StateSubject<List<MemberGroup>>()

    init {
        // Restores the last selected group from shared preferences, -1 when none is stored, and
        // mirrors it into the session.
        selectedGroupId = prefs.sharedPreferences.getLong("LastGroup", -1)
        prefs.lastGroupId = selectedGroupId
    }

    fun getSelectedGroup(): MemberGroup? {
        return selectedGroupSubject.value
    }

    fun findGroupById(groupId: Long): MemberGroup? {
        return getGroups()?.find { it.getID() == groupId }
    }

    /**
     * Before the list subject has emitted, callers get an empty list, so findGroupById returns
     * null.
     */
    fun getGroups(): List<MemberGroup>? {
        return if (groupListSubject.hasValue()) {
            groupListSubject.value
        } else {
            emptyList()
        }
    }

    fun getGroupDao(): GroupDao = groupDaoLazy.value as GroupDao

    fun observeSelectedGroup() = (getGroupDao() as GroupDaoImpl).let { g1_2.b(it.db, GroupDaoQuery(it, 2)) }
    fun observeGroup(groupId: Long) = (getGroupDao() as GroupDaoImpl).let { g1_2.b(it.db, GroupIdQuery(it, groupId, 0)) }

    /**
     * Three stages run strictly in order: read the stored groups, run GroupsTask 0, then
     * GroupsTask 1. The refresh stage starts only after the first two complete, and any error
     * stops the chain.
     */
    fun loadGroups(groups: ArrayList<MemberGroup>): CompletableAndThen {
        // Starts at -1 and is shared between the map and flatMapCompletable steps below; it is
        // separate from the object's selectedGroupId field.
        val selectedGroupId = Ref.LongRef()
        selectedGroupId.element = -1L

        val groupDao = getGroupDao() as GroupDaoImpl
        val groupsLoaded = g1_2.b(groupDao.db, GroupDaoQuery(groupDao, 1))
            .toObservable()
            .flatMap(RxFunctionAdapter(StatelessLambda(4), 22))
            .map(RxFunctionAdapter(CapturingLambda(23, selectedGroupId, groups), 23))
            .flatMapCompletable(RxFunctionAdapter(n3_2(selectedGroupId, 28), 24))
        val storeGroups = CompletableAndThen(groupsLoaded, CompletableDefer(GroupsTask(groups, 0)))
            .subscribeOn(Schedulers.io())
        val refreshGroups = CompletableDefer(GroupsTask(groups, 1)).subscribeOn(Schedulers.io())
        return CompletableAndThen(storeGroups, refreshGroups)
    }

    /**
     * A null group yields an empty Completable and nothing is written.
     */
    fun selectMember(group: MemberGroup?, member: Member?, forceReselect: Boolean): Completable {
        if (group == null) {
            return CompletableEmpty.INSTANCE
        }
        val lastSelectedMember = group.getSelectedMember()

        // The selection changes only when none is set, the member differs, or a reselect is
        // forced.
        if (lastSelectedMember == null || lastSelectedMember != member || forceReselect) {
            // A member missing from the group's member map is ignored, but updateGroup still runs.
            // A null member keeps the current selection and posts the event with id 0.
            if (member == null || group.getMembersHashMap().containsValue(member)) {
                member?.let {
                    group.setSelectedMember(member)
                }

                com.google.firebase.messaging.o_2.c().f(EventType.MemberSelected, member?.getID() ?: 0L)
            }
        }

        return updateGroup(group)
    }

    fun initGroups(
        groups: ArrayList<MemberGroup>,
        lastGroupId: Long,
        loginResponse: UserLoginResponse): CompletableSubscribeOn {
        return CompletableAndThen(
            loadGroups(groups).subscribeOn(Schedulers.io()),
            CompletableDefer(UserLoginTask(lastGroupId, loginResponse))
        ).e(Schedulers.io())
    }

    /**
     * Does nothing when the group did not change and a group is already selected. Otherwise the
     * current group is marked inactive.
     */
    fun switchGroup(groupId: Long, response: UserLoginResponse): Completable {
        val groupChanged = setLastGroup(groupId)
        val currentGroup = getSelectedGroup()
        if (!groupChanged && currentGroup != null) {
            return CompletableEmpty.INSTANCE
        }
        currentGroup?.setActive(false)

        val updateCurrentGroup: Completable =
            if (currentGroup == null) {
                CompletableEmpty.INSTANCE
            } else {
                val groupDao = getGroupDao() as GroupDaoImpl
                g1_2.a(groupDao.db, GroupWriteQuery(groupDao, currentGroup, 0)).subscribeOn(Schedulers.io())
            }

        // Query the group as a Maybe that runs its block on the database query context
        val groupDao = getGroupDao() as GroupDaoImpl
        val database = groupDao.db
        val query = GroupIdQuery(groupDao, groupId, 1)
        val queryContext = database.queryContext
        // The Job is removed because the Maybe's lifecycle is tied to its Disposable; the check
        // below enforces that.
        val context = queryContext.minusKey(JobKey.INSTANCE)
        val queryBlock = e1_2(database, query, null)
        if (context[JobKey.INSTANCE] != null) {
            throw IllegalArgumentException(
                "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had "
                        + context)
        }
        val groupMaybe = MaybeCreate(MaybeSourceLambda(19, context, queryBlock))
        val scheduler = Schedulers.io()
        RxFunctions.requireNonNull(scheduler, "scheduler is null")
        val subscribedGroupMaybe = MaybeSubscribeOn(groupMaybe, scheduler)
        val applyGroup = MaybeFlatMapCompletable(subscribedGroupMaybe, RxLambdaAdapter(n3_2(response, 29), 2))
        // The previous group is written only after the new group has been applied. An empty Maybe
        // completes applyGroup, so the write still runs.
        val applyThenUpdate = CompletableAndThen(applyGroup, CompletableDefer(CompletableSupplier(updateCurrentGroup, 9)))
        val emptyConsumer = RxFunctions.EMPTY_CONSUMER
        val emptyAction = RxFunctions.EMPTY_ACTION
        // IndexedAction is passed in the on-complete slot, so it runs only after both steps
        // succeed.
        return CompletablePeek(applyThenUpdate, emptyConsumer, emptyConsumer, IndexedAction(24),
            emptyAction, emptyAction, emptyAction)
            .subscribeOn(Schedulers.io())
    }

    fun setLastGroup(groupId: Long): Boolean {
        // A positive id that differs from the current one, with a group list present, changes the
        // selection and persists it.
        if (groupId > 0 && selectedGroupId != groupId) {
            val newGroupList: ArrayList<MemberGroup>? =
                groupListSubject.value?.filterTo(ArrayList()) {
                    it.getID() == groupId
                }

            if (newGroupList != null) {
                selectedGroupId = groupId
                prefs.setLastGroup(selectedGroupId)
                return true
            }
        }

        // -1 re-persists the current selection and reports a change.
        if (groupId == -1L && selectedGroupId > 0) {
            prefs.setLastGroup(selectedGroupId)
            return true
        }

        return false
    }

    /**
     * Re-emits the group when it is the selected one and writes it to the database
     */
    fun updateGroup(
        group: MemberGroup?
    ): Completable {
        // The group is re-emitted only when it equals the current selection. The database write
        // below runs either way.
        group?.apply {
            if (this == selectedGroupSubject.value) {
                selectedGroupSubject.onNext(this)
            }
        }

        return if (group != null) {
            val groupDao = getGroupDao() as GroupDaoImpl
            g1_2.a(groupDao.db, GroupWriteQuery(groupDao, group, 0))
        } else {
            CompletableEmpty.INSTANCE
        }
    }

    fun updateMembers(
        group: MemberGroup?,
        members: List<Member>?,
        updateSelectedMember: Boolean): Completable {
        // A null group, or null or empty members, yields an empty Completable.
        group?.let {
            if (members != null && !members.isEmpty()) {
                val membersUpdated = Observable.fromCallable(MemberGroupUpdateTask2(group, members, updateSelectedMember))
                    .flatMapCompletable(RxLambdaAdapter(StatelessLambda(11), 1))
                    .subscribeOn(Schedulers.io())
                val membersSynced = CompletableAndThen(
                    membersUpdated,
                    CompletableDefer(MembersSyncTask(updateSelectedMember, members))
                )
                val emptyConsumer = RxFunctions.EMPTY_CONSUMER
                val emptyAction = RxFunctions.EMPTY_ACTION
                // GroupRefreshTask is in the on-complete slot, so it runs only after the member
                // sync succeeds.
                return CompletablePeek(membersSynced, emptyConsumer, emptyConsumer, GroupRefreshTask(group, 1),
                    emptyAction, emptyAction, emptyAction)
            }
        }

        return CompletableEmpty.INSTANCE
    }

    fun updateZones(group: MemberGroup, zones: ArrayList<Zone>) {
        // A size change replaces the whole list with a single event.
        if (group.getZones().size != zones.size) {
            group.setZones(zones)
            com.google.firebase.messaging.o_2.c().f(EventType.ZonesChanged)
        } else {
            for (i in zones.indices) {
                val oldZone = group.getZones()[i]
                val newZone = zones[i]

                if (oldZone != newZone
                    || oldZone.Lat != newZone.Lat
                    || oldZone.Lng != newZone.Lng
                    || oldZone.Radius != newZone.Radius
                    || oldZone.UserIDs != newZone.UserIDs
                    || oldZone.AlertOnEnter != newZone.AlertOnEnter
                    || oldZone.AlertOnLeave != newZone.AlertOnLeave) {
                    // Replaces one index in a fresh copy rather than mutating the group's list.
                    // Each differing zone triggers its own copy and event: with 3 zones of which 2
                    // differ, that is two events.
                    val zonesCopy = ArrayList<Zone>()
                    zonesCopy.addAll(group.getZones())
                    zonesCopy[i] = zones[i]
                    group.setZones(zonesCopy)
                    com.google.firebase.messaging.o_2.c().f(EventType.ZonesChanged)
                }
            }
        }
    }
}
