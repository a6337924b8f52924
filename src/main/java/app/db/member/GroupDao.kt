/*
 * Room generates the method bodies from these annotations; reads return the whole table or single
 * rows, and writes go through insert, update and a delete keyed by ID.
 */
package app.db.member

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brilabex.garvivo.android.data.model.MemberGroup

/** Cached groups (member_group_table). */
@Dao
interface GroupDao {
    @Query("SELECT * FROM member_group_table")
    fun getGroups(): List<MemberGroup>

    /**
     * The same query as getGroups.
     */
    @Query("SELECT * FROM member_group_table")
    fun getAllGroups(): List<MemberGroup>

    /**
     * Returns one group even if several rows have IsActive set; Room maps only the first row
     * returned.
     */
    @Query("SELECT * FROM member_group_table WHERE IsActive == 1")
    fun getActiveGroup(): MemberGroup?

    @Query("SELECT * FROM member_group_table WHERE ID == ?")
    fun getGroup(id: Long): MemberGroup?

    @Insert
    fun insertAll(groups: List<@JvmSuppressWildcards MemberGroup>)

    @Update
    fun update(group: MemberGroup)

    @Query("DELETE FROM `member_group_table` WHERE `ID` = ?")
    fun delete(id: Long)
}
