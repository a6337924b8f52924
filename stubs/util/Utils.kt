// Stand-in for Google Play services internals (renamed): the services availability check.
package util

import android.content.Context
import android.content.pm.PackageManager

object Utils {
    /** 0 when the Google Play services package is installed, 1 (services missing) otherwise. */
    @JvmStatic
    fun readIntSetting(context: Context): Int = try {
        context.packageManager.getPackageInfo("com.google.android.gms", 0)
        0
    } catch (e: PackageManager.NameNotFoundException) {
        1
    }
}
