package com.brilabex.garvivo.android.utils

import android.app.Activity
import android.content.Intent
import android.os.Handler

import androidx.core.app.ActivityCompat

/**
 * Schedules the start of the new activity a few moments later, so the old activity has time to be destroyed.
 *
 * After the start it posts [Activity.finish] on the old activity.
 */
fun startNewActivity(intent: Intent, oldActivity: Activity) {
    // Handler() binds to the calling thread's Looper, so call this from a thread that has one,
    // normally the main thread.
    val handler = Handler()
    handler.removeCallbacksAndMessages(null)
    handler.postDelayed({
        ActivityCompat.startActivity(oldActivity, intent, null)
        // Finish is posted so it runs only after the start call has returned.
        handler.post { oldActivity.finish() }
    }, 200)
}
