/*
 * Applies an arrived group list to GroupManager. The MODIFIED type clears a selection missing from
 * the list and returns an unsubscribed Completable that maps each group through RxLambda(10); any
 * other type compares the list with the stored groups, publishes it, repairs the selection and may
 * post CurrentGroupChanged.
 */
package app.dispatch5

import com.google.firebase.messaging.EventBus
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.utils.EventType
import dao.GroupDaoImpl
import dao.GroupDaoQuery
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import app.navigation.LambdaDispatcher as RxLambda
import java.util.ArrayList
import java.util.concurrent.Callable

class MemberGroupUpdateTask(val groups: ArrayList<MemberGroup>, val taskType: Int) : Callable<Any> {
    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun call(): Any {
        when (taskType) {
            MODIFIED -> {
                var found: MemberGroup? = null
                for (group in groups) {
                    if (group.ID == GroupManager.selectedGroupId) {
                        found = group
                        break
                    }
                }
                // -1L means no group is selected, the value the other branch tests for.
                if (found == null) {
                    GroupManager.selectedGroupId = -1L
                }
                return Observable.fromIterable(groups)
                    .subscribeOn(Schedulers.io())
                    .flatMapCompletable(DelegatingAdapter(RxLambda(10), 0) as Function<MemberGroup, CompletableSource>)
                    .e(Schedulers.io())
            }
            else -> {
                val groupDao = GroupManager.groupDao as GroupDaoImpl
                val previousGroups = wh.g_2.y(groupDao.database, true, false, GroupDaoQuery(groupDao, 0)) as List<*>
                // Sizes are compared first; list equality then goes element by element in order,
                // so a reordered list also counts as changed.
                val changed = previousGroups.size != groups.size || groups != previousGroups
                GroupManager.groupListSubject.onNext(groups)

                // If the selected group no longer exists, switch to the first arrived group (or none),
                // and notify listeners when that switch happened or the group list changed
                if (GroupManager.selectedGroupId != -1L && GroupManager.getSelectedGroup() == null &&
                    GroupManager.setLastGroup(if (groups.size > 0) groups[0].ID else -1L) || changed
                ) {
                    // Since && binds tighter than ||, setLastGroup runs only when a stored
                    // selection no longer resolves; a changed list posts the event by itself,
                    // carrying the selection after any switch.
                    val eventBus = EventBus.getInstance()
                    eventBus.post(EventType.CurrentGroupChanged, longArrayOf(GroupManager.selectedGroupId))
                }
            }
        }
        return xt.f_2.a
    }

    companion object {
        const val MODIFIED = 0
    }

}
