/*
 * A Room database holds the Member and MemberGroup tables at schema version 1, hands out the two
 * DAOs and shares one instance per process. Callers get it through getDatabase, which builds the
 * database named fl_database on its first call and returns the same object afterwards.
 */
package com.brilabex.garvivo.android.data.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.brilabex.garvivo.android.App
import app.db.member.GroupDao
import app.db.member.MemberDao
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup

@Database(entities = [Member::class, MemberGroup::class], version = 1)
abstract class FlRoomDatabase : androidx.room.RoomDatabase() {

    abstract fun memberDao(): MemberDao
    abstract fun groupDao(): GroupDao

    /** Other names the callers use for the DAOs: members carry the locations, groups the memberships. */
    fun locationDao(): MemberDao = memberDao()
    fun membershipDao(): GroupDao = groupDao()

    companion object {
        // For Singleton instantiation
        @Volatile
        private var instance: FlRoomDatabase? = null

        fun getDatabase(context: App): FlRoomDatabase {
            // Double-checked locking. The unlocked read covers the common case, and the second
            // null check inside the lock stops two racing threads from each building a database.
            // @Volatile makes the stored instance visible across threads.
            return instance ?: synchronized(this) {
                val database = instance ?: Room.databaseBuilder(context.applicationContext,
                    FlRoomDatabase::class.java, "fl_database")
                    .build()
                instance = database
                database
            }
        }
    }
}
