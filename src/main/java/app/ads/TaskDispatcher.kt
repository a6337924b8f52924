/*
 * Casts target to a type chosen by kind and acts on it when run; a mismatched pair throws
 * ClassCastException, and any other kind does nothing.
 */
package app.ads

import android.widget.ScrollView
import androidx.activity.ComponentActivity
import androidx.work.CoroutineWorker
import androidx.lifecycle.r0_2
import androidx.lifecycle.r_2

/**
 * Runs one of several small deferred tasks on [target], chosen by [kind].
 */
class TaskDispatcher(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val target = target as r0_2
                val lifecycleRegistry = target.f
                if (target.b == 0) {
                    target.c = true
                    lifecycleRegistry.g(r_2.ON_PAUSE)
                }
                // Checked after the first branch, so when b is zero, c is already true and both
                // ON_PAUSE and ON_STOP go out in one run.
                if (target.a == 0 && target.c) {
                    lifecycleRegistry.g(r_2.ON_STOP)
                    target.d = true
                }
            }

            3 -> {
                CoroutineWorker.a(target as CoroutineWorker)
            }

            4 -> {
                val target = target as ScrollView
                target.apply {
                    // bottom is this view's own bottom edge in its parent's coordinates, used as
                    // the vertical scroll target.
                    smoothScrollTo(
                        0,
                        bottom
                    )
                }
            }

            9 -> {
                val target = target as ComponentActivity.c_2
                val pairs = target.b
                if (pairs != null) {
                    pairs.run()
                    // Clearing b makes a repeated run skip the call until b is set again.
                    target.b = null
                }
            }
        }
    }
}
