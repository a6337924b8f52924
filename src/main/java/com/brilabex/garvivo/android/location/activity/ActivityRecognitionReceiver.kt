/*
 * Reacts to activity-recognition broadcasts in three steps: it records the latest detected
 * activity type, posts a check-in notification at most once a day while the user is moving, and
 * sets the geofence radius mode. onReceive first parses the transition result from the intent
 * extra and stores the last event's type in the shared ActivityRecognitionHolder. Whether or not
 * the extra was present, it then reads the holder's type back and maps it to an expected speed.
 * That speed sets SignificantChangeGeofence.useLargeRadius, a flag this receiver shares with the
 * geofence code. A STILL type leaves that flag untouched.
 */
package com.brilabex.garvivo.android.location.activity

import activityrecognition.ActivityRecognitionHolder
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.facebook.appevents.l_2
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import app.geofence.SignificantChangeGeofence
import app.util.AppHelpers
import logging.logLocation
import app.dispatch5.MemberManager
import app.notification.NotificationHelper

class ActivityRecognitionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        logLocation("ActivityRecognizeManger: recognizeActivity ")
        // action is the holder's shared object, so the type written below persists across
        // broadcasts and is what the speed mapping later in this method reads.
        val action = ActivityRecognitionHolder.activity
        //set current user activity status
        if (intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
            val bytes = intent.getByteArrayExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
            val result: ActivityTransitionResult? =
                if (bytes == null) null else l_2.l(bytes, ActivityTransitionResult.CREATOR)
            // Each event overwrites the type, so only the last transition event in the result
            // counts; with no events the previous type stays.
            for (event in result!!.transitionEvents) {
                action.type = event.activityType
            }
            if (action.type != DetectedActivity.STILL) {
                val app = App.getInstance()
                val userPrefs = app.userSession
                val isLoggedIn = MemberManager.getOwnMember() != null
                if (isLoggedIn && RemoteConfigProvider.getInstance().remoteConfig.getBoolean("push_checkin_android")) {
                    // The stored time is multiplied by 1000 before it is compared with
                    // currentTimeMillis; a missing preference gives 0, so the first check-in
                    // always passes the time test.
                    val lastTimePushSend = userPrefs.prefs.getLong("last_push_chekin_time", 0L) * 1000
                    val current = System.currentTimeMillis()


                    val hasSharing = MemberManager.hasSharing
                    // Requires more than 24 hours (86,400,000 ms) since the last check-in push,
                    // plus sharing and no blocked notification channels.
                    if ((current - lastTimePushSend) > 1000L * 60 * 60 * 24 && hasSharing &&
                        AppHelpers.hasNoBlockedChannels(app)) {
                        val notification: Notification = NotificationHelper.buildNotification(
                            app,
                            null,
                            R.string.push_checkin_desc,
                            91118
                        )
                        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                        manager?.notify(91118, notification)
                        // Recording the send time is what holds the next push back for at least a
                        // day.
                        userPrefs.setLastPushCheckinTime()
                    }
                }
            }
        }

        // Read from the holder rather than the intent, so a broadcast without the transition extra
        // reuses the last stored type.
        val type = ActivityRecognitionHolder.activity.type
        // STILL returns before the radius flag is touched, so the flag keeps whatever value the
        // previous moving broadcast set.
        if (type == DetectedActivity.STILL) return
        // expected speed for the detected activity
        var speed = 15
        when (type) {
            DetectedActivity.IN_VEHICLE -> {
                // In a vehicle the speed rises to 50 only while the battery is charging; otherwise
                // it stays at the default 15.
                val bm = App.getInstance().getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                if (bm.isCharging) {
                    speed = 50
                }
            }
            DetectedActivity.ON_BICYCLE -> {
                // keeps the default speed
            }
            DetectedActivity.ON_FOOT, DetectedActivity.WALKING -> speed = 6
            DetectedActivity.RUNNING -> speed = 10
            else -> speed = 0
        }
        var timeout: Int
        // The timeout is 0.15 / speed hours in milliseconds: speed 15 gives 36,000, speed 6 gives
        // 90,000 and speed 50 gives 10,800, while speed 0 (any unmapped type) gives -1.
        timeout = if (speed > 0) (0.15f / speed * 3600 * 1000).toInt() else -1 //milli seconds
        // Any positive speed gives a positive timeout, so walking, running, cycling and vehicle
        // types select the large radius and only unmapped types reach the reset below.
        if (timeout > 0) {
            SignificantChangeGeofence.useLargeRadius = true
            return
        }

        SignificantChangeGeofence.useLargeRadius = false
    }

    companion object
}
