/*
 * Handles clicks on the critical permissions list, with kind selecting which button is served.
 * Kind 0 handles activity recognition: it requests the permission directly, or starts an activity
 * for result with code 19506 once the never-ask-again flag is stored. Kind 1 opens app settings
 * when location is not granted. When location is granted, it starts the 19506 activity if the
 * location never-ask flag is set or the API is 30 or higher, and opens app settings otherwise.
 * Kind 2 only opens app settings. Any other kind continues to the main activity and starts the
 * persistent notification service if allowed.
 */
package app.permission

import android.os.Build
import android.view.View
import app.events.PermissionScreenEvents
import app.location.hasLocationPermission
import com.brilabex.garvivo.android.location.PersistentNotificationService
import com.brilabex.garvivo.android.permission.critical.CriticalPermissionsListFragment
import com.brilabex.garvivo.android.utils.UserPreferences

class PermissionClickListener(
    val fragment: CriticalPermissionsListFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                val context = fragment.getContext()
                val isNeverAskAgainActivityRecognition = UserPreferences.getInstance(context).preferences
                    .getBoolean("isNeverAskAgainActivityRecognition", false)
                if (isNeverAskAgainActivityRecognition) {
                    val context2 = fragment.requireContext()
                    fragment.startActivityForResult(
                        com.facebook.applinks.b_2.s(context2),
                        19506
                    )
                } else {
                    // The result of this request comes back to the fragment tagged with 19517.
                    fragment.requestPermissions(
                        arrayOf("android.permission.ACTIVITY_RECOGNITION"),
                        19517
                    )
                }
            }
            1 -> {
                val context3 = fragment.getContext()
                val locationGranted = hasLocationPermission(context3)
                if (locationGranted) {
                    val context4 = fragment.getContext()
                    val isNeverAskAgainLocation = UserPreferences.getInstance(context4).preferences
                        .getBoolean("IS_NEVER_ASK_AGAIN_LOCATION", false)
                    // On API 30 and higher the 19506 activity is started whatever the stored flag
                    // says.
                    if (isNeverAskAgainLocation || Build.VERSION.SDK_INT >= 30) {
                        val context5 = fragment.requireContext()
                        fragment.startActivityForResult(
                            com.facebook.applinks.b_2.s(context5),
                            19506
                        )
                    } else {
                        fragment.openAppSettings()
                    }
                } else {
                    fragment.openAppSettings()
                }
            }
            2 -> {
                fragment.openAppSettings()
            }
            else -> {
                PermissionScreenEvents.onContinue()
                fragment.openMainActivity()
                PersistentNotificationService.Companion.startIfAllowed()
            }
        }
    }
}
