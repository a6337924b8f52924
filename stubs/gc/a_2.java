// Stand-in for the Amplitude analytics SDK (com.amplitude) under its shortened name: an event.
package gc;

import java.util.Map;

public class a_2 {
    public String eventType;
    public String userId;
    public Map<String, ?> eventProperties;
    /** User properties. */
    public Map<String, Object> O;
}
