// Stand-in for the Amplitude analytics SDK (com.amplitude) under its shortened name: the user property operations of one identify call (Identify).
package gc;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class d_2 {
    /** Properties already used by an operation. */
    public final Set<String> a = new LinkedHashSet<>();
    /** Operations by name, each a map of property to value. */
    public final Map<String, Object> b = new LinkedHashMap<>();
}
