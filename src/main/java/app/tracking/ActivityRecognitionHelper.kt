/*
 * Registers one Play services activity-transition request; its results arrive later through a
 * PendingIntent rather than a return value or listener here.
 */
package app.tracking

import android.content.Context
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity

/** Asks for the activity starts ActivityRecognitionReceiver tells apart, delivered to ActivityRecognizer's PendingIntent. */
class ActivityRecognitionHelper {
    fun requestTransitionUpdates(context: Context) {
        // Five types, each becoming one transition in the request below.
        val types = listOf(DetectedActivity.STILL, DetectedActivity.WALKING,
            DetectedActivity.RUNNING, DetectedActivity.ON_BICYCLE, DetectedActivity.IN_VEHICLE)
        // Only ENTER transitions are requested, so leaving an activity is reported only as
        // entering the next one.
        val request = ActivityTransitionRequest(types.map { ActivityTransition(it, ActivityTransition.ACTIVITY_TRANSITION_ENTER) })
        ActivityRecognition.getClient(context).requestActivityTransitionUpdates(request, ActivityRecognizer.createPendingIntent(context))
    }
}
