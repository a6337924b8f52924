/*
 * Remembers each caller that reports a throwable and, when enabled, sends the throwable on to
 * crash reporting. isCrashed lets a caller check whether it reported before.
 */
package app.fensatix

import com.facebook.q0_2
import crashreport.CrashReport
import crashreport.CrashReporter
import crashreport.CrashShieldType
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {

    // Weakly held, so a crashed caller can still be garbage collected.
    @JvmField
    val crashedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmField
    var enabled = false

    @JvmStatic
    fun report(caller: Any, throwable: Throwable?) {
        // While disabled, nothing is recorded, so isCrashed returns false for any caller that has
        // not reported before.
        if (!enabled) {
            return
        }
        crashedObjects.add(caller)
        // The caller is marked crashed even when q0_2.c() is false and nothing is sent.
        if (q0_2.c()) {
            CrashReporter.record(throwable)
            CrashReport(throwable, CrashShieldType.FensaTix).send()
        }
    }

    @JvmStatic
    fun isCrashed(caller: Any): Boolean {
        return caller in crashedObjects
    }

}
