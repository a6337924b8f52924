// Stand-in for a shortened name of kotlin-stdlib's kotlin.collections helpers: c is listOf(element).
package kotlin.collections;

import java.util.Collections;
import java.util.List;

public final class w_2 {
    public static <T> List<T> c(T element) {
        return Collections.singletonList(element);
    }
}
