/*
 * Wraps Android runtime-permission checks and requests, with location permissions handled per API
 * level. Checks go through ContextCompat.checkSelfPermission. Requests go through ActivityCompat
 * or a Fragment. Results reach the caller's onRequestPermissionsResult under the given request
 * code, where checkIfPermissionGranted can read them.
 */
package com.brilabex.garvivo.android.permission.data

import android.Manifest.permission
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionsUtils {

    @JvmStatic
    fun requestPermission(activity: Activity?, permissionName: String, requestCode: Int) {
        // A null activity throws NullPointerException here.
        ActivityCompat.requestPermissions(activity!!, arrayOf(permissionName), requestCode)
    }

    @JvmStatic
    fun requestPermission(fragment: Fragment, permissionName: String, requestCode: Int) {
        // Requesting through the fragment delivers the result to that fragment's
        // onRequestPermissionsResult, not the activity's.
        fragment.requestPermissions(arrayOf(permissionName), requestCode)
    }

    @JvmStatic
    fun shouldShowRequestPermissionRationale(activity: Activity?, permission: String?): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission!!)
    }

    @JvmStatic
    fun hasPermission(context: Context?, permissionName: String?): Boolean {
        // Both arguments must be non-null. The result is true only for PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context!!,
                permissionName!!) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun checkIfPermissionGranted(permissions: Array<out String>, grantResults: IntArray, permissionName: String?): Boolean {
        // An empty result array, as when the request dialog is interrupted, counts as not granted.
        if (grantResults.isEmpty()) {
            return false
        }
        for (i in permissions.indices) {
            // Names match case-insensitively and are paired with the grant at the same index. For
            // example, permissions [FINE, BACKGROUND] with results [GRANTED, DENIED] gives true
            // for FINE and false for BACKGROUND.
            if (permissions[i].equals(permissionName, ignoreCase = true) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun hasForegroundLocationPermission(context: Context?): Boolean {
        return if (SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10+ this is true only when fine location is held without background
            // location, the while-in-use grant. On older versions fine location alone counts.
            hasPermission(context, permission.ACCESS_FINE_LOCATION) && !hasPermission(context, permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            hasPermission(context, permission.ACCESS_FINE_LOCATION)
        }
    }

    @JvmStatic
    fun hasLocationPermissionRunInBackground(context: Context?): Boolean {
        return hasBackgroundLocationPermission(context)
    }

    @JvmStatic
    fun hasBackgroundLocationPermission(context: Context?): Boolean {
        var hasPermission = hasPermission(context, permission.ACCESS_FINE_LOCATION)
        // Before Android 10 there is no separate background permission, so fine location suffices.
        // For example, on API 29 with only fine location granted, the result is false.
        if (SDK_INT >= Build.VERSION_CODES.Q) hasPermission = hasPermission && hasPermission(context, permission.ACCESS_BACKGROUND_LOCATION)
        return hasPermission
    }

    @JvmStatic
    fun requestLocationPermission(activity: Activity, requestCode: Int) {
        // The outcome arrives under the same requestCode on either path.
        if (SDK_INT >= Build.VERSION_CODES.Q) {
            requestLocationPermissionApi29(activity, requestCode)
        } else {
            requestLocationPermissionPreApi29(activity, requestCode)
        }
    }

    private fun requestLocationPermissionPreApi29(activity: Activity, requestCode: Int) {
        // When fine location is already held, nothing is requested and no result callback follows.
        if (!hasPermission(activity, permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission.ACCESS_FINE_LOCATION), requestCode)
        }
    }

    @RequiresApi(api = 29)
    private fun requestLocationPermissionApi29(activity: Activity, requestCode: Int) {
        // Without fine location, both permissions are asked for in one request on Android 10, and
        // fine location alone on Android 11+. With it, only background location is requested.
        if (!hasPermission(activity, permission.ACCESS_FINE_LOCATION)) {
            val permissions = if (SDK_INT >= Build.VERSION_CODES.R) arrayOf(permission.ACCESS_FINE_LOCATION) else arrayOf(permission.ACCESS_BACKGROUND_LOCATION, permission.ACCESS_FINE_LOCATION)
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        } else if (!hasPermission(activity, permission.ACCESS_BACKGROUND_LOCATION)) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission.ACCESS_BACKGROUND_LOCATION), requestCode)
        }
    }
}
