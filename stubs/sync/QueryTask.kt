// Stand-in for Firebase Realtime Database internals (renamed): the repo task that adds (kind 10) or removes (kind 11) a registration's listener.
package sync

import app.livelocation.Registration
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import events.DataChange

/**
 * Kind 10 adds and kind 11 removes a wrapping listener; removal matches the added wrapper by
 * equals on listener and spec; other kinds do nothing.
 */
class QueryTask(
    @JvmField val ref: DatabaseReference,
    @JvmField val flag: Boolean,
    @JvmField val registration: Registration,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            10 -> ref.addValueEventListener(RegistrationListener(registration))
            11 -> ref.removeEventListener(RegistrationListener(registration))
        }
    }

    /** Hands the database's value events to the registration. */
    class RegistrationListener(@JvmField val registration: Registration) : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            if (registration.removed.get()) return
            registration.onDataChange(registration.createEvent(DataChange(snapshot.indexedNode), registration.spec))
        }

        override fun onCancelled(error: DatabaseError) {
            registration.onCancelled(error)
        }

        override fun equals(other: Any?): Boolean =
            other is RegistrationListener && other.registration.isSameListener(registration) && other.registration.spec == registration.spec

        override fun hashCode(): Int = registration.spec.hashCode()
    }
}
