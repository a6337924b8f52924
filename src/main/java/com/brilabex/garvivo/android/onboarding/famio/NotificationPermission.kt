/*
 * Requests POST_NOTIFICATIONS on the main thread and returns without waiting for the user's
 * answer.
 */
package com.brilabex.garvivo.android.onboarding.famio

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Asks for the notification permission; the answer comes back under REQUEST_NOTIFICATION_PERMISSIONS. */
suspend fun notificationPermissionCheck(activity: Activity) = withContext(Dispatchers.Main) {
    // The answer arrives later in the activity's onRequestPermissionsResult, carrying
    // FamioOnboardingActivity's request code.
    ActivityCompat.requestPermissions(
        activity,
        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
        FamioOnboardingActivity.REQUEST_NOTIFICATION_PERMISSIONS
    )
}
