// Stand-in for AndroidX Core's BundleCompat under a shortened name (a5.c_2): f reads a Parcelable.
package a5

import android.os.Bundle
import android.os.Parcelable

object c_2 {
    @Suppress("DEPRECATION")
    @JvmStatic fun f(bundle: Bundle, key: String): Parcelable? = bundle.getParcelable(key)
}
