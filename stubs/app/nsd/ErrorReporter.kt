// Stand-in for a library's error reporter (renamed) that the service-discovery listener tells of failed registrations:
// the failure's tag goes to the log.
package app.nsd

import android.util.Log

object ErrorReporter {
    fun report(tag: String) {
        Log.e("ErrorReporter", tag)
    }
}
