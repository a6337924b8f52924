/*
 * A Callable whose kind selects the work: kind 0 returns the result of GroupManager.updateGroup
 * for the group, and any other kind returns a Completable that runs GroupRefreshTask on the IO
 * scheduler only once it is subscribed.
 */
package app.listeners

import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.data.model.MemberGroup
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

class GroupLoader(val group: MemberGroup, val kind: Int) :
    Callable<Any?> {

    override fun call(): Any? {
        when (kind) {
            0 -> return GroupManager.updateGroup(group)
            else -> return CompletableFromAction(GroupRefreshTask(group, 2)).subscribeOn(Schedulers.io())
        }
    }
}
