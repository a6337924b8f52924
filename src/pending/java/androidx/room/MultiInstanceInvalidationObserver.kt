/*
 * Forwards each set of invalidated tables to the service in b.g under client id b.f, skipping the
 * call when no service is bound and logging remote failures instead of throwing.
 */
package androidx.room

import android.os.RemoteException
import android.util.Log

public class MultiInstanceInvalidationObserver(
    @JvmField val b: e0_2,
    tables: Array<String>,
) : x_2.b_2(
    tables,
) {
    override fun a(tables: Set<String>) {
        // Once flag e is set, no invalidation is sent.
        if (b.e.get()) {
            return
        }
        try {
            // Reading b.g once into a local keeps a concurrent clear from nulling it between check
            // and call.
            val service = b.g
            if (service != null) {
                service.m(
                    b.f,
                    tables.toTypedArray(),
                )
            }
        } catch (e: RemoteException) {
            Log.w(
                "ROOM",
                "Cannot broadcast invalidation",
                e,
            )
        }
    }
}
