// Stand-in for the Facebook SDK's CrashShieldHandler (renamed): an object whose code threw is marked crashing and skipped from then on.
package shield

import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    private val crashing: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun isCrashing(o: Any): Boolean = o in crashing

    @JvmStatic
    fun handle(o: Any, e: Throwable) {
        crashing.add(o)
        android.util.Log.w("CrashGuard", "Disabled after a crash: $o", e)
    }
}
