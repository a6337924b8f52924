package storage

import app.db.member.GroupDao
import app.db.member.MemberDao
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.database.FlRoomDatabase
import com.brilabex.garvivo.android.data.model.MemberGroup
import io.reactivex.Completable

/** The cached groups and their members in the Room database (GroupManager's store). */
interface GroupRepository {
    /** Writes the group's members (update when stored, else insert) and then the group itself. */
    fun addMembers(group: MemberGroup): nt.b_2
}

class GroupRepositoryImpl : GroupRepository {
    val db: FlRoomDatabase = FlRoomDatabase.getDatabase(App.instance)

    val groupDao: GroupDao
        get() = db.groupDao()

    val memberDao: MemberDao
        get() = db.memberDao()

    override fun addMembers(group: MemberGroup): nt.b_2 = nt.b_2.wrap(Completable.fromAction {
        db.runInTransaction {
            for (member in group.getMembers()) {
                if (memberDao.getMembers(member.getID()).isEmpty()) memberDao.insert(member) else memberDao.update(member)
            }
            groupDao.update(group)
        }
    })
}
