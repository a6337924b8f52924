package state

import app.background.GroupManager
import com.brilabex.garvivo.android.data.model.MemberGroup
import io.reactivex.Observable

/** The groups the way the screens read them: the current group's id, the stored groups and one group as a source. */
object GroupStore {
    /** The id of the current group, -1 when none was chosen. */
    @JvmStatic
    val currentGroupId: Long
        get() = GroupManager.lastGroupId

    @JvmStatic
    val preferences
        get() = GroupManager.prefs

    @JvmStatic
    fun getGroups(): List<MemberGroup> = GroupManager.groups

    /** The stored group with [id], loaded when subscribed. */
    @JvmStatic
    fun groupSource(id: Long): Observable<MemberGroup> = GroupManager.loadGroup(id).toObservable()
}
