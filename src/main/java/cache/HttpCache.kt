package cache

import android.database.sqlite.SQLiteDatabase

/**
 * Offline copies of API replies in the app's "httpcache" table, keyed by URL (App opens the table).
 */
object HttpCache {
    var db: SQLiteDatabase? = null

    val database: SQLiteDatabase? get() = db

    /** The newest stored body for [url], or null when nothing is cached. */
    fun load(url: String): ByteArray? =
        db?.rawQuery("SELECT data FROM httpcache WHERE url=? ORDER BY id DESC LIMIT 1", arrayOf(url))?.use {
            if (it.moveToFirst()) it.getBlob(0) else null
        }
}
