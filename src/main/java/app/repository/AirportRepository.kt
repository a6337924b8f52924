package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The scope UserPreferences saves a login's airport table on, off the main thread; a failed save does not cancel the next. */
object AirportRepository {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
