package app.livelocation

import app.database.DatabaseError

/**
 * The active listens of a database connection.
 */
class ListenRegistry {
    /** One listen; told when the server has answered it, it gives the events to raise. */
    fun interface Listener {
        fun onComplete(error: DatabaseError?): List<Any?>
    }
}
