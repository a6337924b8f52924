/*
 * Exercises DevLogDatabase through LogWriter on a plain Application, so the app's own startup does
 * not run. Entries are queued by hand, flushed, and read back with queryRecent, optionally through
 * a LogFilter.
 */
package devlog

import android.app.Application
import app.logger.LogEntry
import app.logger.LogFilter
import app.logger.LogLevel
import app.logger.levelsAtLeast
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevLogStoreTest {
    private val store = DevLogDatabase(RuntimeEnvironment.getApplication())

    private fun entry(level: LogLevel, category: String?, message: String) =
        LogEntry(0, System.currentTimeMillis(), level, category, null, message, null, "main", 1L)

    /**
     * Each entry is offered to the queue and counted in pendingCount by hand. flush(5000L) then
     * writes them, and afterwards the count is back to 0.
     */
    private fun write(writer: LogWriter, vararg entries: LogEntry) {
        entries.forEach { writer.queue.offer(it); writer.pendingCount.incrementAndGet() }
        writer.flush(5000L)
    }

    @Test
    fun writerStoresQueuedEntriesNewestFirst() {
        val writer = LogWriter(store, 100, 86_400_000L)
        write(writer, entry(LogLevel.DEBUG, "Api", "login sent"), entry(LogLevel.WARN, "Push", "token refused"))

        val rows = store.queryRecent(LogFilter.DEFAULT, 10)
        // The entry written second comes back first.
        assertEquals(listOf("token refused", "login sent"), rows.map { it.message })
        assertEquals(LogLevel.WARN, rows[0].level)
        assertEquals(0, writer.pendingCount.get())
    }

    @Test
    fun filterByLevelCategoryAndLiteralText() {
        val writer = LogWriter(store, 100, 86_400_000L)
        // Each non-matching entry misses the filter in one way only: "500 done" would match only
        // if % acted as a wildcard, INFO is below WARN, and "Push" is not in the category set.
        write(writer,
            entry(LogLevel.ERROR, "Api", "50% done"),
            entry(LogLevel.ERROR, "Api", "500 done"),
            entry(LogLevel.INFO, "Api", "50% done"),
            entry(LogLevel.ERROR, "Push", "50% done"))

        val rows = store.queryRecent(LogFilter(levels = levelsAtLeast(LogLevel.WARN), categories = setOf("Api"), text = "50%"), 10)
        assertEquals(1, rows.size)
        assertEquals("50% done", rows[0].message)
        assertEquals("Api", rows[0].category)
    }

    @Test
    fun trimKeepsTheNewestRows() {
        val writer = LogWriter(store, 100, 86_400_000L)
        write(writer, *Array(5) { entry(LogLevel.INFO, null, "line $it") })

        store.trim(2, 86_400_000L)
        assertEquals(listOf("line 4", "line 3"), store.queryRecent(LogFilter.DEFAULT, 10).map { it.message })
    }
}
