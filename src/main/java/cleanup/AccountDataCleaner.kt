package cleanup

import cache.HttpCache
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.database.FlRoomDatabase

/**
 * Removes what a deleted account left on the device: its groups in the local database and the
 * cached API replies. Runs on a background thread (database work).
 */
object AccountDataCleaner {
    fun clear(app: App) {
        Thread {
            val groupDao = FlRoomDatabase.getDatabase(app).groupDao()
            for (group in groupDao.getAllGroups()) groupDao.delete(group.ID)
            HttpCache.db?.delete("httpcache", null, null)
        }.start()
    }
}
