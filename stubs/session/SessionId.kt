// Stand-in for the sessions library's datastore types (renamed): the stored session id, the datastore's interface
// (the flow of ids) and the name of its preferences file.
package session

import kotlinx.coroutines.flow.Flow

data class SessionId(val sessionId: String?)

interface SessionOps {
    val sessionIdFlow: Flow<SessionId>
}

object SessionStoreConfig {
    const val storeName = "session_data"
}
