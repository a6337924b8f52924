package activityrecognition

import com.google.android.gms.location.DetectedActivity

/** The last activity recognised; a broadcast without transition events keeps the one before. */
object ActivityRecognitionHolder {
    @JvmField val activity = Activity()

    class Activity {
        @JvmField var type = DetectedActivity.UNKNOWN
    }
}
