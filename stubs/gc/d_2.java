// Stand-in for Amplitude Analytics (com.amplitude:analytics-android, minified names): an identify builder: used property names a, operations b.
package gc;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class d_2 {
    public final Set<String> a = new HashSet<>();
    public final Map<String, Object> b = new LinkedHashMap<>();
}
