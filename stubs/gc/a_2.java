// Stand-in for Amplitude Analytics (com.amplitude:analytics-android, minified names): an event; O holds its user properties.
package gc;

import java.util.Map;

public class a_2 {
    public Map<String, Object> O;
}
