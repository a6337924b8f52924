package app.livelocation

import android.util.Log
import app.database.DatabaseError

/**
 * Keeps the listeners of the writes still waiting for the server, by write id.
 */
class WriteManager {
    @JvmField
    val listeners = HashMap<Long, CompletionListener>()

    fun interface CompletionListener {
        fun onComplete(error: DatabaseError?, path: String)
    }

    companion object {
        /** Only a failed write is logged. */
        @JvmStatic
        fun logWriteResult(manager: WriteManager, operation: String, path: String, error: DatabaseError?) {
            if (error != null) {
                Log.w("RepoOperation", "$operation at $path failed: $error")
            }
        }

        /** Tells the write's listener, once, how it ended. */
        @JvmStatic
        fun completeWrite(manager: WriteManager, writeId: Long, path: String, error: DatabaseError?) {
            val listener = synchronized(manager.listeners) { manager.listeners.remove(writeId) }
            listener?.onComplete(error, path)
        }
    }
}
