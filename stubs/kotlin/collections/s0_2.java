// Stand-in for kotlin-stdlib's MapsKt under its shortened name: q = toMutableMap.
package kotlin.collections;

import java.util.LinkedHashMap;
import java.util.Map;

public final class s0_2 {
    private s0_2() {}

    public static <K, V> Map<K, V> q(Map<? extends K, ? extends V> map) {
        return new LinkedHashMap<>(map);
    }
}
