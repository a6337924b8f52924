// Stand-in for Amplitude's event pipeline (minified names, dc): running (i), flush scheduled (j), the SDK with its configuration (a.a) and the write queue (g); i is a queue message and j_2 its type.
package dc;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final Sdk a;
    public final WriteQueue g = new WriteQueue();
    public boolean i;
    public boolean j;

    public b_2(Sdk sdk) {
        this.a = sdk;
    }

    public static final class Sdk {
        public final Configuration a;

        public Sdk(Configuration configuration) {
            this.a = configuration;
        }
    }

    public static final class Configuration {
        public long flushIntervalMillis = 30000L;

        /** The flush interval in milliseconds. */
        public long e() {
            return flushIntervalMillis;
        }
    }

    /** The pipeline's write queue: messages are kept in order. */
    public static final class WriteQueue {
        public final List<i> messages = new ArrayList<>();

        public void i(i message) {
            messages.add(message);
        }
    }
}
