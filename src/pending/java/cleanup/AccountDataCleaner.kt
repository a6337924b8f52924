package cleanup

import app.dispatch5.GroupManager
import cache.HttpCache
import com.brilabex.garvivo.android.App

/**
 * Removes what a deleted account left on the device: its groups in the local database and the
 * cached API replies. Runs on a background thread (database work).
 */
object AccountDataCleaner {
    fun clear(app: App) {
        Thread {
            val groupDao = GroupManager.getGroupDao()
            for (group in groupDao.getAllGroups()) groupDao.delete(group.ID)
            HttpCache.db?.delete("httpcache", null, null)
        }.start()
    }
}
