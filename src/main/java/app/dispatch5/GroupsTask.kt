package app.dispatch5

import com.brilabex.garvivo.android.data.model.MemberGroup
import io.reactivex.Completable
import java.util.concurrent.Callable

/** The deferred stages of GroupManager.loadGroups: [kind] 0 stores the groups, 1 publishes them and the selection. */
class GroupsTask(val groups: List<MemberGroup>, val kind: Int) : Callable<Completable> {
    override fun call(): Completable = Completable.fromAction {
        val dao = GroupManager.getGroupDao()
        if (kind == 0) {
            // A stored group is updated, a new one inserted.
            for (group in groups) {
                val stored = dao.getGroup(group.ID)
                // A login reply's group lists no members: the stored ones stay until the next sync.
                if (stored != null && group.MembersIds.isEmpty()) stored.getMembers().forEach { group.addMember(it) }
                if (stored != null) dao.update(group) else dao.insertAll(listOf(group))
            }
        } else {
            GroupManager.groupListSubject.onNext(groups)
            // Prefer the active group, then the last selected one, then the first.
            val selected = groups.firstOrNull { it.isActive }
                ?: groups.firstOrNull { it.ID == GroupManager.selectedGroupId }
                ?: groups.firstOrNull()
            if (selected != null) {
                GroupManager.selectedGroupId = selected.ID
                // The selection is the stored active group that observeSelectedGroup reads.
                if (!selected.isActive) dao.update(selected.also { it.isActive = true })
                GroupManager.selectedGroupSubject.onNext(selected)
            }
        }
    }
}
