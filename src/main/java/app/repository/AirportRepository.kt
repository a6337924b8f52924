package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Where the airports of a login response are written to the database, off the main thread. */
object AirportRepository {
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
