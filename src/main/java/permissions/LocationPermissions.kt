package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/** Whether the location permission still has to be asked for. */
object LocationPermissions {
    @JvmStatic
    fun shouldRequest(context: Context): Boolean =
        context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
}
