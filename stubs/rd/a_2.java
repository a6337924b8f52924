// Stand-in for the Facebook SDK's crash shield under its shortened name: an object whose code threw is marked and skipped afterwards.
package rd;

import android.util.Log;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class a_2 {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    /** Marks the object as crashing and logs the failure. */
    public static void a(Object owner, Throwable throwable) {
        if (owner == null) return;
        crashing.add(owner);
        Log.w("CrashShield", "Disabled after a failure: " + owner, throwable);
    }

    /** Whether the object was marked as crashing. */
    public static boolean b(Object owner) {
        return owner != null && crashing.contains(owner);
    }
}
