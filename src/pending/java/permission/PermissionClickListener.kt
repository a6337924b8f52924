/*
 * Handles taps on the rows of the critical permissions list, where mode selects the permission.
 * The modes cover activity recognition, location, overlay and, for any other value, battery
 * optimisation. When a stored never-ask-again flag is set, it opens the app's settings screen
 * instead of showing the system prompt again.
 */
package permission

import android.os.Build
import android.view.View
import com.brilabex.garvivo.android.location.PersistentNotificationService
import com.brilabex.garvivo.android.permission.critical.CriticalPermissionsListFragment
import com.brilabex.garvivo.android.utils.AppPreferences
import device.DeviceInfo
import location.LocationUtils
import tracking.PermissionTracker

class PermissionClickListener(private val fragment: CriticalPermissionsListFragment, private val mode: Int) :
  View.OnClickListener {
  override fun onClick(view: View?) {
    when (mode) {
      0 -> {
        if (AppPreferences.getInstance(fragment.context).preferences
            .getBoolean("isNeverAskAgainActivityRecognition", false)) {
          // Both settings branches use request code 19506, so the fragment's result handling
          // cannot tell them apart by code.
          fragment.startActivityForResult(DeviceInfo.appSettingsIntent(fragment.requireContext()), 19506)
        } else {
          fragment.requestPermissions(arrayOf("android.permission.ACTIVITY_RECOGNITION"), 19517)
        }
      }
      1  -> {
        if (LocationUtils.hasLocationPermission(fragment.context)) {
          // The system prompt is used only when the location never-ask flag is unset and the API
          // level is below 30. Otherwise the user is sent to app settings.
          if (!AppPreferences.getInstance(fragment.context).preferences
              .getBoolean("IS_NEVER_ASK_AGAIN_LOCATION", false) && Build.VERSION.SDK_INT < 30) {
            fragment.requestOverlayPermission()
          } else {
            fragment.startActivityForResult(DeviceInfo.appSettingsIntent(fragment.requireContext()), 19506)
          }
        } else {
          fragment.requestOverlayPermission()
        }
      }
      2 -> {
        fragment.requestOverlayPermission()
      }
      else -> {
        // The request is logged before it is made, and the persistent notification is refreshed
        // straight after the request call, without waiting for the user's answer.
        PermissionTracker.logBatteryOptimizationRequested()
        fragment.requestBatteryOptimizationPermission()
        PersistentNotificationService.refresh()
      }
    }
  }
}
