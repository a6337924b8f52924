/*
 * Moves queued log entries into DevLogDatabase on one daemon executor thread. drain clears
 * scheduled, polls the queue in chunks of up to 500, inserts each chunk and trims after every 2000
 * written entries, stopping once the queue is empty. flush either drains in-line on the writer
 * thread or submits a drain to the executor and waits a bounded time. trimCounter is touched only
 * inside drain.
 */
package devlog

import android.util.Log

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import app.logger.LogEntry

/**
 * Single background writer: queue → batched insert → periodic trim.
 */
internal class LogWriter(
    val store: DevLogDatabase,
    val maxRows: Int,
    val maxAgeMillis: Long
) {
    val queue = ConcurrentLinkedQueue<LogEntry>()
    val pendingCount = AtomicInteger()
    val scheduled = AtomicBoolean()
    /**
     * This is set by the thread factory when the executor creates its only thread, and flush
     * compares against it.
     */
    @Volatile var writerThread: Thread? = null
    private var trimCounter = 0

    val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "DevLoggerWriter").apply { isDaemon = true }.also { writerThread = it }
    }

    fun drain() {
        // Cleared before any polling, so a flag raised after this point belongs to entries that
        // this pass may not see.
        scheduled.set(false)
        val buffer = ArrayList<LogEntry>(FLUSH_BATCH)
        while (true) {
            buffer.clear()
            // Caps each insert at FLUSH_BATCH; the outer loop repeats until a poll finds nothing.
            while (buffer.size < FLUSH_BATCH) {
                val e = queue.poll() ?: break
                pendingCount.decrementAndGet()
                buffer.add(e)
            }
            if (buffer.isEmpty()) return
            try {
                // A failure loses the entire buffer, since insertBatch commits all or none.
                store.insertBatch(buffer)
            } catch (e: Throwable) {
                // A failed batch is dropped after a warning.
                Log.w("DevLogger", "Failed to store ${buffer.size} log entries", e)
            }
            // Failed batches count too. Four full batches of 500 reach 2000 and trigger a trim.
            trimCounter += buffer.size
            if (trimCounter >= TRIM_EVERY) {
                trimCounter = 0
                try {
                    store.trim(maxRows, maxAgeMillis)
                } catch (e: Throwable) {
                    Log.w("DevLogger", "Failed to trim logs", e)
                }
            }
        }
    }

    /** Blocks until everything enqueued so far is written. Bounded. */
    fun flush(timeoutMillis: Long) {
        // On the writer thread itself, waiting on the executor would deadlock, so flush in-line.
        if (Thread.currentThread() === writerThread) {
            drain()
            return
        }
        try {
            // The single thread runs tasks in order, so this drain starts after any drain already
            // submitted. A timeout, interrupt or rejected submit is swallowed, which can leave
            // entries still queued when flush returns.
            executor.submit(Runnable { drain() }).get(timeoutMillis, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            // timeout/interrupt — flush is best-effort
        }
    }

    private companion object {
        const val FLUSH_BATCH = 500
        const val TRIM_EVERY = 2000
    }
}
