// Stand-in for AndroidX Core (androidx.core.widget): short (minified) helpers the code calls.
package androidx.core.widget

import android.app.ActivityOptions
import android.app.PendingIntent

object l_2 {
    /** Sends the intent with background activity starts allowed (API 34+). */
    @JvmStatic
    fun u(intent: PendingIntent) {
        val options = ActivityOptions.makeBasic()
            .setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
        intent.send(null, 0, null, null, null, null, options.toBundle())
    }
}

/** A marker the policy classes implement. */
interface j_2
