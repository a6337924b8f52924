// Stand-in for AndroidX core's permission check (ContextCompat) under the renamed class name the contact picker uses; hands on to ContextCompat.
package compat

import android.content.Context

object PermissionUtils {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
}
