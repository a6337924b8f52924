/*
 * Drives LocationPermissionsActivity through its permission cards with Robolectric. Each button
 * click makes the activity either request permissions or start another activity for a result. The
 * test answers as the system would: it grants on the shadow application and feeds the result back.
 * Location takes two rounds: first the foreground request, then a background grant returned as the
 * settings activity's result. Activity recognition comes last, and after its grant the activity is
 * expected to start MainActivity with the skipped-location extra set.
 */
package com.brilabex.garvivo.android.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.Family.Companion.app
import com.brilabex.garvivo.android.Family.Companion.until
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The critical-permissions screen: each card asks for its permission, and with all granted the main screen opens. */
@RunWith(RobolectricTestRunner::class)
class LocationPermissionsTest {

    /** Grants what the screen asked for last, as the system dialog would, and hands the answer back. */
    private fun grantAsked(activity: Activity, vararg expected: String) {
        // A request counts only if its permissions include the first expected one, so an older
        // request still recorded as the last one is not taken. The expected permissions must match
        // the requested ones in their order.
        val asked = until { shadowOf(activity).lastRequestedPermission?.takeIf { it.requestedPermissions.contains(expected[0]) } }
        assertEquals(expected.toList(), asked.requestedPermissions.toList())
        // Granting on the shadow application before calling onRequestPermissionsResult lets the
        // activity's own permission checks see the grant, not only the result array.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    @Test
    fun grantingLocationAllTheTimeAndActivityOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(LocationPermissionsActivity::class.java).setup().get()
        val locationCard = activity.findViewById<View>(R.id.location_card)
        assertEquals(View.VISIBLE, locationCard.visibility)

        activity.findViewById<View>(R.id.grant_location_button).performClick()
        grantAsked(activity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // "All the time" is given in the app's settings, which the card opens next.
        activity.findViewById<View>(R.id.grant_location_button).performClick()
        // The second click on the same button starts an activity for a result instead of asking
        // again. Its intent is handed back to receiveResult so the result reaches the matching
        // request.
        val settings = until { shadowOf(activity).nextStartedActivityForResult }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null)
        assertEquals(View.GONE, locationCard.visibility)

        activity.findViewById<View>(R.id.grant_activity_recognition_button).performClick()
        grantAsked(activity, Manifest.permission.ACTIVITY_RECOGNITION)

        val main = until { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_ENABLE_LOCATION_SKIPPED", false))
    }
}
