// Stand-in for AndroidX Core's compat helpers under a shortened name (a5.c_2): f reads a Parcelable (BundleCompat); v records the API 34 setting applied to a target.
package a5

import android.os.Bundle
import android.os.Parcelable

object c_2 {
    @Suppress("DEPRECATION")
    @JvmStatic fun f(bundle: Bundle, key: String): Parcelable? = bundle.getParcelable(key)

    /** The value last applied to each target. */
    @JvmField val applied = java.util.WeakHashMap<Any, Any?>()

    @JvmStatic fun v(target: Any?, value: Any?) {
        if (target != null) applied[target] = value
    }
}
