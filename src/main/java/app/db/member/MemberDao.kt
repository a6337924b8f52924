package app.db.member

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brilabex.garvivo.android.data.model.Member

/** Cached members (member_table); a member is written by update when stored, else by insert. */
@Dao
interface MemberDao {
    @Query("SELECT * FROM member_table WHERE ID ==?")
    fun getMembers(id: Long): List<Member>

    @Update
    fun update(member: Member)

    @Insert
    fun insert(member: Member)
}
