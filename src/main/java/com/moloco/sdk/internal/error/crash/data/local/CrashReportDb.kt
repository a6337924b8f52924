/*
 * Provides one shared Room database that stores crash report rows and exposes their DAO. Callers
 * reach it only through getInstance, which builds the database lazily the first time from the
 * application context.
 */
package com.moloco.sdk.internal.error.crash.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [CrashReportEntity::class],
    version = 1,
    exportSchema = false,
)
internal abstract class CrashReportDb : RoomDatabase() {
    abstract fun crashReportDao(): CrashReportDao

    companion object {
        @Volatile
        private var instance: CrashReportDb? = null

        fun getInstance(context: Context): CrashReportDb {
            // The volatile read skips the lock once the database exists. The second null check
            // inside synchronized stops two racing threads from each building a separate database.
            return instance ?: synchronized(this) {
                instance ?: run {
                    val appContext = context.applicationContext
                    val db = Room.databaseBuilder(
                        appContext,
                        CrashReportDb::class.java,
                        "moloco-crash-reports-db",
                    ).apply { j = true }.build()
                    instance = db
                    db
                }
            }
        }
    }
}
