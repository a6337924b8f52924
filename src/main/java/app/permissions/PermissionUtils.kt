package app.permissions

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager

/** The location and notification permissions the map reports to the backend. */
object PermissionUtils {
    private fun granted(context: Context?, permission: String) =
        context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasPermission(context: Context?, permission: String) = granted(context, permission)

    /** Asks for the camera; the answer comes to the activity's onRequestPermissionsResult under requestCode. */
    @JvmStatic
    fun requestCameraPermission(activity: android.app.Activity, requestCode: Int) =
        activity.requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)

    @JvmStatic
    fun hasLocationPermission(context: Context?) = granted(context, Manifest.permission.ACCESS_FINE_LOCATION)

    @JvmStatic
    fun hasCoarseLocationPermission(context: Context?) = granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Only the approximate location is allowed. */
    @JvmStatic
    fun isPreciseLocationDenied(context: Context?) = hasCoarseLocationPermission(context) && !hasLocationPermission(context)

    @JvmStatic
    fun areNotificationsEnabled(context: Context?) =
        context != null && context.getSystemService(NotificationManager::class.java).areNotificationsEnabled()
}
