package app.location

import android.content.Context
import app.permissions.PermissionUtils

/** Location permission checks the dashboard makes for the own member. */
object LocationUtils {
    /** Fine or coarse location is granted. */
    @JvmStatic
    fun hasLocationPermission(context: Context?): Boolean =
        PermissionUtils.hasLocationPermission(context) || PermissionUtils.hasCoarseLocationPermission(context)

    /** Only the approximate location is granted. */
    @JvmStatic
    fun isApproximateLocationOnly(context: Context?): Boolean = PermissionUtils.isPreciseLocationDenied(context)
}

/** Fine or coarse location is granted. */
fun hasLocationPermission(context: Context?): Boolean = LocationUtils.hasLocationPermission(context)
