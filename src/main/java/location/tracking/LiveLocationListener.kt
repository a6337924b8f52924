/*
 * Attaches and detaches a value listener on the database child named by a user id, through a
 * process-wide registry of registrations. startListening builds a registration from the shared
 * delegate and the child's path and params. It files that registration in the registry under its
 * query, and also under the default query of its path when the query is not the default, then
 * schedules a QueryTask. stopListening builds an equivalent registration, removes the matching
 * recorded entries, then schedules a SwitchTask. Both methods change the registry only while
 * holding the lock on its registrations map.
 */
package location.tracking

import app.concurrent.SwitchTask
import app.dispatch.TaggedDelegate
import app.livelocation.ListenerRegistry
import app.livelocation.Registration
import app.livelocation.ValueEventRegistration
import checks.Assertions
import com.brilabex.garvivo.android.location.LiveLocationReceiver
import debuglog.DebugLogger
import query.Query
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.DatabaseReference
import sync.QueryTask

class LiveLocationListener : LiveLocationReceiver() {

    /**
     * Root reference of the default database instance; each user is a child keyed by the decimal
     * string of its id.
     */
    private val repository: DatabaseReference = FirebaseDatabase.getInstance().reference
    /**
     * One delegate instance serves every registration this object creates, so start and stop calls
     * build registrations around the same listener.
     */
    private val listener = TaggedDelegate(this, 5)

    override fun startListening(userId: Long) {
        DebugLogger.logLocation("LiveLocationReceiver startListenUser: $userId")
        val ref = repository.child(userId.toString())
        val registration = ValueEventRegistration(ref.repo, listener, Query(ref.path, ref.params))
        val registry = ListenerRegistry.instance
        synchronized(registry.registrations) {
            // Record the registration, for a non-default query also under the default query of its path
            var list = registry.registrations[registration] as MutableList<Registration>?
            if (list == null) {
                list = ArrayList()
                registry.registrations[registration] = list
            }
            list.add(registration)
            if (!registration.spec.isDefault()) {
                val defaultRegistration = registration.copyFor(Query.defaultAt(registration.spec.path))
                var defaultList = registry.registrations[defaultRegistration] as MutableList<Registration>?
                if (defaultList == null) {
                    defaultList = ArrayList()
                    registry.registrations[defaultRegistration] = defaultList
                }
                defaultList.add(registration)
            }
            // The registration is marked and attached only after it is filed; the checks require
            // one that is neither removed nor already bound to a registry.
            registration.userInitiated = true
            Assertions.check(!registration.removed.get())
            Assertions.check(registration.registry == null)
            registration.registry = registry
        }
        // The task is scheduled outside the synchronized block.
        ref.repo.schedule(QueryTask(ref, false, registration, 10))
    }

    override fun stopListening(userId: Long) {
        DebugLogger.logLocation("LiveLocationReceiver stopListenUser: $userId")
        val ref = repository.child(userId.toString())
        if (listener == null) {
            throw NullPointerException("listener must not be null")
        }
        val registration = ValueEventRegistration(ref.repo, listener, Query(ref.path, ref.params))
        val registry = ListenerRegistry.instance
        synchronized(registry.registrations) {
            val list = registry.registrations[registration] as List<Registration>?
            if (list != null && !list.isEmpty()) {
                if (registration.spec.isDefault()) {
                    // Remove one registration per distinct query, newest first
                    val seen = HashSet<Any?>()
                    // Example: entries [A(q1), B(q2), C(q1)] remove C, then B, and skip A because
                    // q1 was already seen.
                    for (index in list.size - 1 downTo 0) {
                        val entry = list[index]
                        if (!seen.contains(entry.query())) {
                            seen.add(entry.query())
                            entry.remove()
                        }
                    }
                } else {
                    // For a non-default query only the oldest recorded entry is removed per call.
                    list[0].remove()
                }
            }
        }
        ref.repo.schedule(SwitchTask(ref, false, registration, 11))
    }

    /** The live locations of the listened members; ValueEventRegistration publishes each one here. */
    val locations: io.reactivex.subjects.PublishSubject<com.brilabex.garvivo.android.location.MemberLocation> =
        io.reactivex.subjects.PublishSubject.create()
}
