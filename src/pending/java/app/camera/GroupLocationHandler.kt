/*
 * Packs many unrelated one-argument callbacks into one function type, with the case fixed by
 * caseId at construction. invoke casts the argument to the type that case expects, so passing
 * another type throws ClassCastException. Several cases read or write shared state in GroupManager
 * and LiveLocationHelper, publishing to their subjects and saving the last group id to
 * preferences. Others build Rx tasks subscribed on the io scheduler. Any caseId without its own
 * branch falls to the last branch.
 */
package app.camera

import androidx.compose.ui.layout.s_2
import androidx.room.i1_2
import app.background.GroupAction
import app.background.GroupManager
import app.background.GroupTaskSource
import app.background.LiveLocationHelper
import app.background.MemberRepository
import app.builders.MutableSetBuilder
import app.coroutines.ContextDispatcher
import app.db.member.MemberDaoImpl
import app.db.member.MemberQueryFunction
import app.db.member.MemberWriteFunction
import app.entries.Entry
import app.entries.EntryType
import app.logging.Logger
import app.reporting.ErrorReporter
import app.room.QueryRunner
import app.rx.RxStream
import app.rxops.ActionTask
import app.rxops.CallableTask
import app.rxops.SourceTask
import app.sqlite.SupportStatement
import app.tasks.ListCallable
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.location.MemberLocation
import io.reactivex.schedulers.Schedulers
import kotlin.collections.z0_2
import kotlin.coroutines.CoroutineContext

class GroupLocationHandler(val caseId: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (caseId) {
            0 -> {
                (input as Void?)
                // Ignores its argument and yields the shared binder; CameraProviderHolder uses
                // this as its mapping step.
                return CameraXBinder.INSTANCE
            }
            2 -> {
                (input as s_2.a_2)
                return Unit
            }
            3 -> {
                (input as s_2.a_2)
                return Unit
            }
            4 -> {
                (input as s_2.a_2)
                return Unit
            }
            5 -> {
                (input as s_2.a_2)
                return Unit
            }
            6 -> {
                (input as SupportStatement)
                return input.step()
            }
            7 -> {
                val stmt = input as SupportStatement
                val result = MutableSetBuilder()
                // Reads column 0 of each row as an Int; toInt keeps only the low 32 bits, so
                // 4294967297 becomes 1.
                while (stmt.step()) {
                    result.add(stmt.getLong(0).toInt())
                }
                return z0_2.a(result)
            }
            9 -> {
                Logger.tree.info("Notify premium changed. Status = " + (input as Boolean?))
                return Unit
            }
            10 -> {
                (input as Int)
                // Returns the same Int unchanged.
                input.toInt()
                return input as Int
            }
            11 -> {
                val entry = input as Entry
                return EntryType.Factory.of(EntryType.FACTORY, entry.value)
            }
            12 -> {
                return RxStream.fromIterable(input as List<*>)
            }
            13 -> {
                GroupManager.groupsSubject.onNext(input as List<MemberGroup>)
                return Unit
            }
            14 -> {
                (input as List<MemberGroup>).isNotEmpty()
                return (input as List<MemberGroup>).isNotEmpty()
            }
            15 -> {
                // Prefer the active group, then the last selected one, then the first one.
                val groups = input as List<MemberGroup>
                // An active group wins outright. Otherwise the stored LastGroup id, defaulting to
                // -1, is re-read from preferences for every group tested. For groups with ids 3
                // and 5, none active, a stored 5 picks id 5 and no stored value picks id 3; an
                // empty list throws at groups[0].
                val active = groups.firstOrNull { it.isActive }
                if (active != null) return active
                val last = groups.firstOrNull { group ->
                    val prefs = GroupManager.prefs
                    prefs.cachedLastGroup = prefs.preferences.getLong("LastGroup", -1L)
                    group.id == prefs.cachedLastGroup
                }
                return last ?: groups[0]
            }
            16 -> {
                (input as MemberGroup).let { group ->
                    GroupManager.groupSubject.onNext((input as MemberGroup))
                    // lastGroupId is set here and also saved to preferences, so the in-memory and
                    // stored last group match.
                    GroupManager.lastGroupId = input.id
                    app.background.GroupManager.prefs.saveLastGroup((input as MemberGroup).id)
                }
                return Unit
            }
            17 -> {
                ErrorReporter.getInstance().record(input as Throwable)
                Logger.tree.error(input as Throwable, "Failed to load groups from database")
                return Unit
            }
            18 -> {
                // Only a group matching the remembered id, or any group when none is remembered,
                // becomes active and is published. The task is returned either way.
                if (GroupManager.lastGroupId == -1L || (input as MemberGroup).id == GroupManager.lastGroupId) {
                    GroupManager.lastGroupId = (input as MemberGroup).id
                    (input as MemberGroup).isActive = true
                    app.background.GroupManager.prefs.saveLastGroup((input as MemberGroup).id)
                    GroupManager.groupSubject.onNext(input as MemberGroup)
                }
                app.background.GroupManager.prefs
                return ActionTask(GroupAction(input as MemberGroup, 1)).subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io())
            }
            22 -> {
                (input as android.location.Location).let { location ->
                    LiveLocationHelper.lastLocation = (input as android.location.Location)
                    LiveLocationHelper.locationSubject.onNext((input as android.location.Location))
                }
                return Unit
            }
            23 -> {
                // True only for locations of members other than the current user.
                return (input as MemberLocation).userId != App.instance.userRepository.currentUser().ID
            }
            24 -> {
                (input as MemberLocation)
                // Emits only for users present in locationListeners; locations for other users are
                // dropped.
                if (LiveLocationHelper.locationListeners.contains((input as MemberLocation).userId)) {
                    LiveLocationHelper.addressSubject.onNext((input as MemberLocation))
                }
                return Unit
            }
            25 -> {
                (input as android.location.Location)
                // True when no location callbacks are registered.
                return !(LiveLocationHelper.locationCallbacks.size > 0)
            }
            27 -> {
                (input as javax.net.ssl.HttpsURLConnection)
                return Unit
            }
            28 -> {
                (input as java.net.HttpURLConnection)
                return Unit
            }
            1 -> {
                (input as s_2.a_2)
                return Unit
            }
            19 -> {
                return SourceTask(GroupTaskSource(input as MemberGroup, 0)).subscribeOn(Schedulers.io())
            }
            20 -> {
                return CallableTask(ListCallable(input as List<MemberGroup>, 3))
            }
            21 -> {
                return app.background.GroupManager.updateGroup(input as MemberGroup)
            }
            26 -> {
                val memberDao = MemberRepository.groupLazy.value as MemberDaoImpl
                val id = (input as Member).id
                // The existence check runs on the calling thread; only the returned write task is
                // moved to io. A null or empty result selects write variant 1, and any found row
                // selects variant 0.
                val collection = QueryRunner.performQuery(memberDao.database, true, false, MemberQueryFunction(memberDao, id, 0)) as List<*>?
                val task = if (collection != null && collection.isNotEmpty()) {
                    val dao = MemberRepository.groupLazy.value as MemberDaoImpl
                    i1_2.a(dao.database, MemberWriteFunction(dao, input, 0))
                } else {
                    val dao = MemberRepository.groupLazy.value as MemberDaoImpl
                    i1_2.a(dao.database, MemberWriteFunction(dao, input, 1))
                }
                return task.subscribeOn(Schedulers.io())
            }
            8 -> {
                Logger.tree.error(input as Throwable, "Can't update subscribers")
                return Unit
            }
            else -> {
                val element = input as CoroutineContext.Element
                // Returns the element as a ContextDispatcher, or null when it is some other
                // element.
                return element as? ContextDispatcher
            }
        }
    }
}
