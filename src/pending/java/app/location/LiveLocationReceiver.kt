/*
 * Starts and stops listening to one user's child node of a Firebase database reference, using one
 * listener shared by every user. startTracking builds a registration from the child, records it in
 * the shared manager's map under a lock, then posts o0.i to child.a. stopTracking rebuilds a
 * registration from the same parts, calls h() on what was recorded under it, then posts sj.a_2.
 */
package app.location

import app.ui.logLocation
import app.dispatch2.h_2
import app.dispatch2.n0_2
import app.dispatch2.t0_2
import com.brilabex.garvivo.android.location.LocationReceiver
import dl.p_2
import fl.j_2

class LiveLocationReceiver : LocationReceiver() {
    val reference: com.google.firebase.database.DatabaseReference = vk.f_2.a().b()

    val listener = tk.e_2(this, 4)

    override fun startTracking(userId: Long) {
        logLocation("LiveLocationReceiver startListenUser: $userId")
        val child = reference.a("$userId")
        val valueEventListener = n0_2(child.a, listener, j_2(child.b, child.c))
        val manager = t0_2.b
        // manager.a serves as both the lock and the map, so these additions and the lookups in
        // stopTracking do not interleave.
        synchronized(manager.a) {
            var result = manager.a[valueEventListener] as MutableList<h_2>?
            if (result == null) {
                result = ArrayList()
                manager.a[valueEventListener] = result
            }
            result.add(valueEventListener)
            // When f.b() is false, the registration goes into two lists: its own list and the list
            // under the key from j_2.a(f.a).
            if (!valueEventListener.f.b()) {
                // Also register under the default query of the same location
                val key = valueEventListener.a(j_2.a(valueEventListener.f.a))
                var valueEventListeners = manager.a[key] as MutableList<h_2>?
                if (valueEventListeners == null) {
                    valueEventListeners = ArrayList()
                    manager.a[key] = valueEventListeners
                }
                valueEventListeners.add(valueEventListener)
            }
            valueEventListener.c = true
            p_2.c(!valueEventListener.a.get())
            p_2.c(valueEventListener.b == null)
            valueEventListener.b = manager
        }
        child.a.i(o0.i(child, false, valueEventListener, 23))
    }

    override fun stopTracking(userId: Long) {
        logLocation("LiveLocationReceiver stopListenUser: $userId")
        val child = reference.a("$userId")
        val listener = this.listener
        if (listener == null) {
            throw NullPointerException("listener must not be null")
        }
        val registration = n0_2(child.a, listener, j_2(child.b, child.c))
        val manager = t0_2.b
        synchronized(manager.a) {
            val valueEventListeners = manager.a[registration] as List<h_2>?

            if (valueEventListeners != null && valueEventListeners.isNotEmpty()) {
                // With f.b() true, the list is walked from its end and h() is called once for each
                // distinct e() value. Otherwise only the first entry's h() is called.
                if (registration.f.b()) {
                    val set = HashSet<Any?>()
                    for (i in valueEventListeners.size - 1 downTo 0) {
                        val eventRegistration = valueEventListeners[i]
                        if (!set.contains(eventRegistration.e())) {
                            set.add(eventRegistration.e())
                            eventRegistration.h()
                        }
                    }
                } else {
                    valueEventListeners[0].h()
                }
            }
        }
        child.a.i(sj.a_2(child, false, registration, 22))
    }
}
