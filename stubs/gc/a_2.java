// Stand-in for Amplitude Analytics (com.amplitude:analytics-android, minified names): an event; O holds its user properties.
package gc;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    public Map<String, Object> O;

    /** The event as a map, for diagnostics. */
    public Map<String, Object> a() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("user_properties", O);
        return map;
    }
}
