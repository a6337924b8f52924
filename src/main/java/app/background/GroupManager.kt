/*
 * Keeps the app's member groups in two state subjects, one for the full list and one for the
 * selected group, and persists changes through a Room-backed repository. Saving deletes stored
 * groups that are missing from a new list, inserts the whole list, and then publishes it to
 * groupsSubject. Selecting checks the id against the published list and remembers it in
 * preferences as the last group. It then marks the previous group inactive, reloads the target
 * from the database into groupSubject, and re-emits the list. Member, zone and group edits change
 * the MemberGroup in place, and updateGroup re-emits that group only when it equals the current
 * one.
 */
package app.background

import androidx.room.g1_2
import androidx.room.i1_2
import bv.k1_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.model.Zone
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.EventType
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers
import api.ApiClient2 as Prefs
import storage.GroupRepository
import storage.GroupRepositoryImpl

object GroupManager {

    private val lazyRepository = lazy<GroupRepository> { GroupRepositoryImpl() }

    /**
     * Built on first access. Most methods cast it to GroupRepositoryImpl to reach db and groupDao
     * directly, so any other implementation fails those casts.
     */
    val repository: GroupRepository by lazyRepository

    val lazyService = lazy { Prefs.service }

    val prefs: AppPreferences = App.instance.appPreferences
    /**
     * Read once when the object initializes and copied into prefs.cachedLastGroupId. A value of -1
     * means no group is remembered, and trySelectGroup updates the field later.
     */
    var lastGroupId = prefs.sharedPreferences.getLong("LastGroup", -1L).also { prefs.cachedLastGroupId = it }

    val groupSubject = nu.StateSubject<MemberGroup>()

    val currentGroup: MemberGroup?
        get() = groupSubject.d()

    val groupsSubject = nu.StateSubject<List<MemberGroup>>()

    /**
     * Gives an empty list instead of reading the subject when groupsSubject.e() is false.
     */
    val groups: List<MemberGroup>
        get() = if (groupsSubject.e()) groupsSubject.d() else emptyList()

    fun getGroup(id: Long) = groups.firstOrNull { it.id == id }

    fun loadGroups() = (repository as GroupRepositoryImpl).let { repo ->
        i1_2.b(repo.db) { repo.groupDao.getGroups() }
    }

    fun loadGroup(id: Long) = (repository as GroupRepositoryImpl).let { repo ->
        i1_2.b(repo.db) { repo.groupDao.getGroup(id) }
    }

    fun saveGroups(groups: ArrayList<MemberGroup>): xt.b_2 {
        // id of a stored group that is missing from the new list
        var removedId = -1L
        val repo = repository as GroupRepositoryImpl
        // Each stored group absent from the new list sets removedId, and the next step deletes by
        // that id when it is positive. For example, with stored groups 5 and 7 and a new list of
        // [7], group 5 sets removedId to 5 and delete(5) runs.
        val removed = i1_2.b(repo.db) { repo.groupDao.getAllGroups() }.f()
            .flatMap { storedGroups -> zs.q_2.fromIterable(storedGroups) }
            .map { storedGroup ->
                if (groups.none { it.id == storedGroup.id }) {
                    removedId = storedGroup.id
                }
                storedGroup
            }
            .flatMapCompletable {
                if (removedId > 0L) i1_2.a(repo.db) { repo.groupDao.delete(removedId) } else xt.f_2.a
            }
        // insertAll writes the entire new list, so groups that already exist are rewritten as well
        // as added.
        val saved = xt.b_2(removed, xt.e_2 { i1_2.a(repo.db) { repo.groupDao.insertAll(groups) } }).e(Schedulers.io())
        // The list pushed to subscribers is the caller's list as given, not a fresh read from the
        // database.
        val published = xt.e_2 {
            groupsSubject.onNext(groups)
            xt.f_2.a
        }.e(Schedulers.io())
        return xt.b_2(saved, published)
    }

    fun selectMember(group: MemberGroup?, member: Member?, force: Boolean): nt.b_2 {
        if (group == null) {
            return xt.f_2.a
        }
        val selectedMember = group.selectedMember
        // The selection changes only when the member differs from the current one or force is set,
        // and only when the member is null or present in membersHashMap. A null member posts
        // MemberSelected with id 0 but leaves selectedMember as it was.
        if ((selectedMember == null || selectedMember != member || force)
                && (member == null || group.membersHashMap.containsValue(member))) {
            if (member != null) {
                group.selectedMember = member
            }
            com.google.firebase.messaging.EventBus.getInstance().post(EventType.MemberSelected, member?.id ?: 0L)
        }
        // Runs whether or not the selection changed, so the group is always written back.
        return updateGroup(group)
    }

    fun syncGroups(groups: ArrayList<MemberGroup>, selectedGroupId: Long, loginResponse: UserLoginResponse) =
            xt.b_2(saveGroups(groups).e(Schedulers.io()), xt.e_2 { selectGroup(selectedGroupId, loginResponse) }).e(Schedulers.io())

    fun selectGroup(id: Long, response: UserLoginResponse): nt.b_2 {
        val trySelected = trySelectGroup(id)
        val currentGroup = currentGroup
        // A failed selection is ignored only while some group is already current. With no current
        // group, the code goes on to load one anyway.
        if (!trySelected && currentGroup != null) {
            return xt.f_2.a
        }
        // The outgoing group is flagged inactive in memory here and saved by saveCurrent.
        currentGroup?.active = false
        val saveCurrent: nt.b_2 = if (currentGroup == null) {
            xt.f_2.a
        } else {
            val repo = repository as GroupRepositoryImpl
            i1_2.a(repo.db) { repo.groupDao.update(currentGroup) }.e(Schedulers.io())
        }

        // Room query run as a coroutine and exposed as a Maybe
        val repo = repository as GroupRepositoryImpl
        val db = repo.db
        // The job key is removed from Room's query context, and the require below checks it is
        // absent, because the Maybe's lifetime is tied to its Disposable.
        val context = db.queryContext.minusKey(k1_2.a)
        // An id of -1 resolves to the remembered group. For example, selectGroup(-1) with
        // lastGroupId 12 loads group 12.
        val groupId = if (id == -1L && lastGroupId > 0L) lastGroupId else id
        val query = g1_2(db, { repo.groupDao.getGroup(groupId) }, null)
        require(context[k1_2.a] == null) {
            "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
        }
        val maybe = io.reactivex.internal.operators.maybe.MaybeCreate(iv.c_2(1, context, query))
        val scheduler = Schedulers.io()
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        val loaded = io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable(io.reactivex.internal.operators.maybe.MaybeSubscribeOn(maybe, scheduler)) { loadedGroup: MemberGroup ->
            groupSubject.onNext(loadedGroup)
            xt.f_2.a
        }
        // In this CompletablePeek the third callback is onComplete. After the load and save
        // finish, it re-emits the current list so list observers see the changed active flags.
        return nt.b_2.wrap(io.reactivex.internal.operators.completable.CompletablePeek(
                xt.b_2(loaded, xt.e_2 { saveCurrent }),
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                { groupsSubject.d()?.let { groupsSubject.onNext(it) } },
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
        )).e(Schedulers.io())
    }

    fun trySelectGroup(id: Long): Boolean {
        // This branch succeeds only for a positive id that differs from lastGroupId and appears in
        // the published list. For example, with lastGroupId 3, calling trySelectGroup(3) returns
        // false.
        if (id > 0 && lastGroupId != id) {
            groupsSubject.d()?.firstOrNull { it.id == id }?.let {
                lastGroupId = id
                prefs.setLastGroup(id)
                return true
            }
        }
        // An id of -1 with a remembered group re-persists that group and counts as success.
        if (id == -1L && lastGroupId > 0L) {
            prefs.setLastGroup(lastGroupId)
            return true
        }
        return false
    }

    fun updateGroup(group: MemberGroup?): nt.b_2 {
        // The group is emitted before it is persisted, and the check uses equals rather than
        // identity.
        if (group != null && group == groupSubject.d()) {
            groupSubject.onNext(group)
        }
        if (group == null) {
            return xt.f_2.a
        }
        val repo = repository as GroupRepositoryImpl
        return i1_2.a(repo.db) { repo.groupDao.update(group) }
    }

    fun addMembers(group: MemberGroup?, members: List<Member>?, save: Boolean): nt.b_2 {
        // A null group, or a null or empty member list, returns immediately without touching the
        // repository.
        if (group == null || members.isNullOrEmpty()) {
            return xt.f_2.a
        }
        return nt.b_2.wrap(io.reactivex.internal.operators.completable.CompletablePeek(
                xt.b_2(
                        zs.q_2.fromCallable {
                            members.forEach {
                                group.putMember(it, App.instance.appPreferences)
                            }
                            group
                        }
                                .flatMapCompletable { repository.addMembers(it) }
                                .e(Schedulers.io()),
                        xt.e_2 {
                            // When save is true, one MemberSelected event is posted for each added
                            // member id.
                            if (save) {
                                members.forEach {
                                    com.google.firebase.messaging.EventBus.getInstance().post(EventType.MemberSelected, it.id)
                                }
                            }
                            xt.f_2.a
                        }
                ),
                Functions.emptyConsumer(),
                Functions.emptyConsumer(),
                {
                    // Runs on completion, so the current group is re-emitted only after its
                    // members have been stored.
                    if (group == currentGroup) {
                        groupSubject.onNext(group)
                    }
                },
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
        ))
    }

    fun updateZones(group: MemberGroup, zones: ArrayList<Zone>) {
        // A size change replaces the whole list and posts a single ZonesChanged event.
        if (group.zones.size != zones.size) {
            group.zones = zones
            com.google.firebase.messaging.EventBus.getInstance().post(EventType.ZonesChanged)
        } else {
            for (i in 0 until zones.size) {
                val oldZone = group.zones[i]
                val newZone = zones[i]
                // A zone counts as changed if it differs by equality or in any of the listed
                // fields.
                if (oldZone != newZone || oldZone.Lat != newZone.Lat || oldZone.Lng != newZone.Lng || oldZone.Radius != newZone.Radius || oldZone.UserIDs != newZone.UserIDs
                        || oldZone.AlertOnEnter != newZone.AlertOnEnter || oldZone.AlertOnLeave != newZone.AlertOnLeave) {
                    // Each changed index copies the list, swaps in the one new zone, and posts its
                    // own event, so three changed zones post three ZonesChanged events.
                    ArrayList<Zone>().let {
                        it.addAll(group.zones)
                        it[i] = zones[i]
                        group.zones = it
                    }
                    com.google.firebase.messaging.EventBus.getInstance().post(EventType.ZonesChanged)
                }
            }
        }
    }

}
