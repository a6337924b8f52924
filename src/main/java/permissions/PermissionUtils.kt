package permissions

import app.dispatch5.LocationUtils
import app.permissions.PermissionUtils as Permissions
import com.brilabex.garvivo.android.App

/** Acts on a change of the permissions the user granted. */
object PermissionUtils {
    /** With the location permission now held, location updates start again under it. */
    @JvmStatic
    fun refreshPermissions() {
        if (Permissions.hasLocationPermission(App.getInstance())) LocationUtils.startLocationUpdates()
    }
}
