// Stand-in for Firebase Realtime Database internals (renamed): a change at a path and the event made from it for one registration.
package events

import app.livelocation.Registration
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.snapshot.IndexedNode

enum class EventType { CHILD_REMOVED, CHILD_ADDED, CHILD_MOVED, CHILD_CHANGED, VALUE }

/** The new value at the changed path. */
class DataChange(val indexedNode: IndexedNode)

class DataEvent(val eventType: EventType, val registration: Registration, val snapshot: DataSnapshot, val prevName: String?)
