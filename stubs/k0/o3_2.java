// Stand-in for CameraX (renamed): TagBundle, the tags an image carries; b is the empty bundle.
package k0;

import java.util.Collections;
import java.util.Map;

public class o3_2 {
    public static final o3_2 b = new o3_2(Collections.emptyMap());
    private final Map<String, Object> tags;

    public o3_2(Map<String, Object> tags) {
        this.tags = tags;
    }

    public Object a(String key) {
        return tags.get(key);
    }
}
