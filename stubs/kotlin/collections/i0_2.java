// Stand-in for kotlin-stdlib's EmptyList under its shortened name: a is the empty list (typed for its one caller's
// List<String>, since Java cannot name Kotlin's Nothing).
package kotlin.collections;

import java.util.Collections;
import java.util.List;

public final class i0_2 {
    public static final List<String> a = Collections.emptyList();

    private i0_2() {}
}
