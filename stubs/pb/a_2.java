// Stand-in for the Amplitude analytics SDK (com.amplitude) under its shortened name: the client; events are kept in memory and written to android.util.Log, nothing is sent.
package pb;

import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class a_2 {
    /** The identity of the user the events belong to. */
    public final State n = new State();
    /** The events tracked so far, oldest first. */
    public final List<gc.a_2> events = Collections.synchronizedList(new ArrayList<>());

    /** Tracks an event (track). */
    public void n(gc.a_2 event) {
        synchronized (n.b) {
            if (event.userId == null) event.userId = n.a.a;
        }
        events.add(event);
        Log.d("Amplitude", event.eventType + " " + event.eventProperties + " " + event.O);
    }

    public void q(String eventType) {
        q(eventType, null);
    }

    public void q(String eventType, Map<String, ?> properties) {
        gc.a_2 event = new gc.a_2();
        event.eventType = eventType;
        event.eventProperties = properties;
        n(event);
    }

    /** Who the user is: the current identity, its listeners and, once set up, its store. */
    public static final class State {
        public final IdentityState a = new IdentityState();
        /** The lock for changes of the identity. */
        public final Object b = new Object();
        /** The identity store; null until one is set up. */
        public Store c;
        /** An identity set before the store was set up. */
        public ec.e_2 d;
    }

    public static final class IdentityState {
        /** The user id. */
        public String a;
        /** Told about each new user id. */
        public final List<Listener> c = new ArrayList<>();
    }

    public interface Listener {
        void e(String userId);
    }

    public interface Store {
        oc.e_2 a();

        void b(oc.e_2 identity, oc.l_2 change);
    }
}
