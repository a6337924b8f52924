/*
 * Adapts a Preferences collector to a SessionId one: each Preferences snapshot becomes a SessionId
 * wrapping its nullable session_id string and goes downstream.
 */
package session

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SessionIdCollector(
    private val downstream: FlowCollector<SessionId>,
    private val owner: SessionRepository
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        downstream.emit(SessionId(value[SessionKeys.sessionIdKey]))
    }
}
