// Stand-in for Firebase Realtime Database internals (renamed): the process-wide record of the registrations the app added.
package app.livelocation

import events.Query

class ListenerRegistry {
    /** The registrations by the registration they equal; a non-default query is also listed under its path's default query. */
    @JvmField val registrations = HashMap<Registration, MutableList<Registration>>()

    /** Drops a removed registration from the lists it was recorded in. */
    fun onRemoved(registration: Registration) {
        synchronized(registrations) {
            val keys = mutableListOf(registration)
            if (!registration.spec.isDefault()) keys.add(registration.copyFor(Query.defaultAt(registration.spec.path)))
            for (key in keys) {
                val list = registrations[key] ?: continue
                list.removeAll { it === registration }
                if (list.isEmpty()) registrations.remove(key)
            }
        }
    }

    companion object {
        @JvmField val instance = ListenerRegistry()
    }
}
