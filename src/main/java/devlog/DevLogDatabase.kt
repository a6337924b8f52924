/*
 * Keeps log entries in one SQLite table and serves filtered reads over it. Writes go through
 * insertBatch and trim, and each one that changes rows bumps a revision counter, so observers of
 * revisionFlow can know when to re-query. Both filtered reads build their WHERE text and bound
 * arguments with buildWhereClause, and they decode rows with readEntry. That decoding depends on
 * both SELECT lists naming the columns in the same fixed order. Any schema version change drops
 * every stored row.
 */
package devlog

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import app.logger.LogEntry
import app.logger.LogFilter
import app.logger.LogLevel

/** Owns the SQLite file with its single logs table and the filter SQL. */
internal class DevLogDatabase(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    /**
     * Goes up by one per committed batch and per trim that deleted something. It signals that rows
     * changed, not how many, and a StateFlow collector may see only the latest value.
     */
    private val revision = MutableStateFlow(0L)
    val revisionFlow: StateFlow<Long> = revision.asStateFlow()

    init {
        // Write-ahead logging lets readers and the writer work concurrently.
        setWriteAheadLoggingEnabled(true)
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE logs (
              id INTEGER PRIMARY KEY AUTOINCREMENT,
              ts INTEGER NOT NULL,
              level INTEGER NOT NULL,
              category TEXT,
              tag TEXT,
              message TEXT NOT NULL,
              throwable TEXT,
              thread TEXT,
              session INTEGER NOT NULL
            )
            """.trimIndent()
        )
        // These indexes cover the ts, category, tag and session filters from buildWhereClause;
        // level and the LIKE text search have none.
        db.execSQL("CREATE INDEX idx_logs_ts ON logs(ts)")
        db.execSQL("CREATE INDEX idx_logs_category ON logs(category)")
        db.execSQL("CREATE INDEX idx_logs_tag ON logs(tag)")
        db.execSQL("CREATE INDEX idx_logs_session ON logs(session)")
    }

    // Reset the schema on any version change.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Dropping before recreating discards all stored logs, so a version bump costs the whole
        // history.
        db.execSQL("DROP TABLE IF EXISTS logs")
        onCreate(db)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Routes downgrades through the same wipe, so an older DB_VERSION reopens an empty table
        // instead of failing.
        onUpgrade(db, oldVersion, newVersion)
    }

    /** Inserts a batch in one transaction with a reused statement. */
    fun insertBatch(entries: ArrayList<LogEntry>) {
        // An empty batch returns before any transaction starts, so the revision does not change.
        if (entries.isEmpty()) return
        val db = writableDatabase
        db.beginTransaction()
        try {
            // Compiled once per batch and reused for every row; all eight parameters are rebound
            // on each pass.
            val stmt = db.compileStatement(
                "INSERT INTO logs (ts, level, category, tag, message, throwable, thread, session) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?)"
            )
            stmt.use {
                for (e in entries) {
                    it.clearBindings()
                    it.bindLong(1, e.timestamp)
                    it.bindLong(2, e.level.priority.toLong())
                    // Nullable columns get an explicit bindNull because bindString does not accept
                    // null.
                    if (e.category == null) it.bindNull(3) else it.bindString(3, e.category)
                    if (e.tag == null) it.bindNull(4) else it.bindString(4, e.tag)
                    it.bindString(5, e.message)
                    if (e.throwable == null) it.bindNull(6) else it.bindString(6, e.throwable)
                    if (e.thread == null) it.bindNull(7) else it.bindString(7, e.thread)
                    it.bindLong(8, e.sessionId)
                    it.executeInsert()
                }
            }
            // This is reached only if every insert ran. If any insert throws, endTransaction rolls
            // back the whole batch, the exception reaches the caller and the revision stays as it
            // was.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // Bumped after the commit, so a collector that re-queries sees the new rows.
        revision.update { it + 1 }
    }

    /** Drops entries older than [maxAgeMillis] and keeps only the newest [keepCount]. */
    fun trim(keepCount: Int, maxAgeMillis: Long) {
        val db = writableDatabase
        // The cutoff is relative to now: with now at 1,000,000 and maxAgeMillis 600,000, rows with
        // ts below 400,000 go.
        val byAge = db.delete(
            "logs", "ts < ?", arrayOf((System.currentTimeMillis() - maxAgeMillis).toString())
        )
        // The subquery finds the id of the (keepCount+1)-th newest row, and everything at or below
        // it is removed. For example, with keepCount 3 and ids 1..10, OFFSET 3 yields 7, ids 1..7
        // go and 8, 9 and 10 stay. With keepCount or fewer rows, the subquery is NULL and nothing
        // matches.
        val byCount = db.delete(
            "logs",
            "id <= (SELECT id FROM logs ORDER BY id DESC LIMIT 1 OFFSET ?)",
            arrayOf(keepCount.toString())
        )
        // The two deletes run outside one transaction, and one bump covers both.
        if (byAge + byCount > 0) revision.update { it + 1 }
    }

    /** Most recent matching rows, newest first, as one list. */
    fun queryRecent(filter: LogFilter, limit: Int): ArrayList<LogEntry> {
        // Filter values travel as bound args, while limit is placed straight into the SQL text.
        val where = buildWhereClause(filter)
        val sql =
            "SELECT id, ts, level, category, tag, message, throwable, thread, session " +
                "FROM logs ${where.clause} ORDER BY id DESC LIMIT $limit"
        val db = readableDatabase
        return db.rawQuery(sql, where.args).use { c ->
            val out = ArrayList<LogEntry>(c.count)
            while (c.moveToNext()) out += readEntry(c)
            out
        }
    }

    /** Streams matching rows in insertion order. */
    fun query(filter: LogFilter, block: (LogEntry) -> Unit) {
        // Ascending id gives insertion order. block runs for each row while the cursor is still
        // open, so a slow block keeps the read open.
        val where = buildWhereClause(filter)
        val sql =
            "SELECT id, ts, level, category, tag, message, throwable, thread, session " +
                "FROM logs ${where.clause} ORDER BY id ASC"
        val db = readableDatabase
        db.rawQuery(sql, where.args).use { c ->
            while (c.moveToNext()) {
                block(readEntry(c))
            }
        }
    }

    /**
     * Distinct non-null categories, sorted by SQLite text order.
     */
    fun getCategories(): ArrayList<String> {
        val db = readableDatabase
        return db.rawQuery(
            "SELECT DISTINCT category FROM logs WHERE category IS NOT NULL ORDER BY category", null
        ).use { c ->
            val out = ArrayList<String>(c.count)
            while (c.moveToNext()) out += c.getString(0)
            out
        }
    }

    /** Tags with row counts, most frequent first, at most 500. */
    fun getTagCounts(): ArrayList<TagCount> {
        val db = readableDatabase
        db.rawQuery(
            "SELECT tag, COUNT(*) AS c FROM logs WHERE tag IS NOT NULL " +
                "GROUP BY tag ORDER BY c DESC LIMIT 500", null
        ).use { c ->
            val out = ArrayList<TagCount>(c.count)
            while (c.moveToNext()) out += TagCount(c.getString(0), c.getInt(1))
            // Returning from inside use still closes the cursor.
            return out
        }
    }

    /**
     * The indexes 0..8 follow the SELECT column order in queryRecent and query. A NULL thread
     * becomes an empty string, while the other nullable columns stay null.
     */
    private fun readEntry(c: Cursor): LogEntry {
        return LogEntry(
            id = c.getLong(0),
            timestamp = c.getLong(1),
            level = LogLevel.fromPriority(c.getInt(2)),
            category = if (c.isNull(3)) null else c.getString(3),
            tag = if (c.isNull(4)) null else c.getString(4),
            message = c.getString(5),
            throwable = if (c.isNull(6)) null else c.getString(6),
            thread = if (c.isNull(7)) "" else c.getString(7),
            sessionId = c.getLong(8)
        )
    }

    /**
     * clause is either empty or starts with WHERE, and args are listed in the same order as its ?
     * placeholders.
     */
    private class WhereClause(val clause: String, val args: Array<String>)

    private fun buildWhereClause(filter: LogFilter): WhereClause {
        val clauses = ArrayList<String>()
        val args = ArrayList<String>()
        val levels = filter.levels
        val categories = filter.categories
        val tags = filter.tags
        /**
         * "0" is false for every row, so WHERE 0 returns nothing. Selecting every level adds no
         * level condition at all.
         */
        if (levels.isEmpty()) {
            // An empty level selection matches no rows.
            clauses.add("0")
        } else if (levels.size < LogLevel.entries.size) {
            // A partial level selection becomes IN over the selected priorities.
            val levelList = levels.joinToString(",") { it.priority.toString() }
            // Priorities are put into the SQL as integers rather than bound.
            clauses.add("level IN ($levelList)")
        }
        if (categories.isNotEmpty()) {
            // Two categories give "category IN (?,?)" plus two args appended in the same order.
            clauses.add("category IN (${placeholders(categories.size)})")
            categories.forEach { args.add(it) }
        }
        if (tags.isNotEmpty()) {
            clauses.add("tag IN (${placeholders(tags.size)})")
            tags.forEach { args.add(it) }
        }
        val text = filter.text.trim()
        if (text.isNotEmpty()) {
            // Backslash is escaped first, so the backslashes added for % and _ are not doubled.
            // For example, 50%_x becomes %50\%\_x% and matches those characters literally.
            val like = "%" + text.replace("\\", "\\\\")
                .replace("%", "\\%").replace("_", "\\_") + "%"
            clauses.add(
                "(message LIKE ? ESCAPE '\\' OR tag LIKE ? ESCAPE '\\' " +
                    "OR category LIKE ? ESCAPE '\\' OR throwable LIKE ? ESCAPE '\\')"
            )
            // Four copies of the pattern, one for each LIKE placeholder.
            repeat(4) { args.add(like) }
        }
        filter.sessionId?.let { sid ->
            clauses.add("session = ?")
            args.add(sid.toString())
        }
        filter.lastMillis?.let { window ->
            clauses.add("ts >= ?")
            // The window is measured back from the clock at query time, so the same filter run
            // later covers a later range.
            args.add((System.currentTimeMillis() - window).toString())
        }
        /**
         * The conditions are joined with AND. A partial level set plus a session gives "WHERE
         * level IN (…) AND session = ?".
         */
        val clause = if (clauses.isEmpty()) "" else "WHERE " + clauses.joinToString(" AND ")
        return WhereClause(clause, args.toTypedArray())
    }

    /**
     * n = 3 gives "?,?,?"; callers only pass non-empty sizes.
     */
    private fun placeholders(n: Int): String =
        List(n) { "?" }.joinToString(",")

    /**
     * Changing DB_VERSION triggers onUpgrade or onDowngrade, which both wipe the table.
     */
    private companion object {
        const val DB_NAME = "dev_logger.db"
        const val DB_VERSION = 1
    }
}
