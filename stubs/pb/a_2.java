// Stand-in for Amplitude Analytics (com.amplitude:analytics-android, minified names): the client; events and
// identify calls are recorded in the log.
package pb;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class a_2 {
    private static a_2 instance;

    /** The identity container: lock b, state a, store c (none here), pending identity d. */
    public final Identity n = new Identity();

    private a_2() {}

    public static synchronized a_2 get(Context context) {
        if (instance == null) instance = new a_2();
        return instance;
    }

    public void q(String eventType) { q(eventType, null); }

    public void q(String eventType, Map<String, ?> properties) {
        Log.i("Amplitude", "event " + eventType + (properties == null ? "" : " " + properties) + " user " + n.a.a);
    }

    public void n(gc.a_2 event) {
        Log.i("Amplitude", "identify " + event.O + " user " + n.a.a);
    }

    public static final class Identity {
        public final Object b = new Object();
        public final State a = new State();
        public Store c;
        public ec.e_2 d;
    }

    public static final class State {
        public String a;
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
