/*
 * Serves remote clients of MultiInstanceInvalidationService. s registers a callback under a name
 * and returns a new id, m passes table names from one client to every other client registered
 * under the same name, and A removes a client. Shared state is the service's id counter a, its
 * id-to-name map b and its callback list c.
 */
package androidx.room

import android.os.RemoteException
import android.util.Log

/** Binder stub of [MultiInstanceInvalidationService]; all access to its client state is locked on its callback list. */
class InvalidationServiceBinder(@JvmField val b: MultiInstanceInvalidationService) : t_2() {
    override fun A(callback: r_2, i: Int) {
        synchronized(b.c) {
            b.c.unregister(callback)
            b.b.remove(i)
        }
    }

    override fun m(i: Int, tables: Array<out String?>) {
        synchronized(b.c) {
            val clientName = b.b[i]
            if (clientName == null) {
                Log.w("ROOM", "Remote invalidation client ID not registered")
                return
            }
            // beginBroadcast gives a snapshot of the registered callbacks, and the finally block
            // always pairs it with finishBroadcast, even when a callback throws.
            val count = b.c.beginBroadcast()

            try {
                // Notify every other client registered under the same name.
                for (itemIndex in 0 until count) {
                    val otherClientId = b.c.getBroadcastCookie(itemIndex) as Int
                    val otherClientName = b.b[otherClientId]
                    // The sender itself is skipped, as are clients registered under other names.
                    if (i != otherClientId && clientName == otherClientName) {
                        try {
                            val callback = b.c.getBroadcastItem(itemIndex)
                            callback.d(tables)
                        } catch (e: RemoteException) {
                            Log.w("ROOM", "Error invoking a remote callback", e)
                        }
                    }
                }
            } finally {
                b.c.finishBroadcast()
            }
        }
    }

    override fun s(callback: r_2, s: String?): Int {
        if (s == null) {
            // A null name gets 0, the same value returned when registration is refused, so 0 means
            // the client has no id.
            return 0
        }

        var clientId = 0
        synchronized(b.c) {
            val newClientId = b.a + 1
            b.a = newClientId
            if (b.c.register(callback, newClientId)) {
                b.b[newClientId] = s
                clientId = newClientId
            } else {
                // Registration was refused, so the id is given back.
                b.a--
            }
        }
        return clientId
    }

}
