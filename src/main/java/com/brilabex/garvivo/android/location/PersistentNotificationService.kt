/*
 * Runs a foreground service that shows an ongoing notification on the "gps" channel, which opens
 * SplashActivity when tapped. startIfAllowed starts the service only when it is not already
 * flagged running, the session user has a hash and location permission is granted, and on Android
 * 12+ only while the app is in the foreground. onStartCommand sets the shared running flag, makes
 * sure the channel exists and promotes the service to the foreground; onDestroy clears the flag.
 * Caught exceptions go to d_2.a().c instead of propagating.
 */
package com.brilabex.garvivo.android.location

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import c6.b_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SplashActivity
import ik.d_2
import logging.logLocation
import permissions.PermissionHelper

@SuppressLint("SpecifyJobSchedulerIdRange")
class PersistentNotificationService : Service() {
    companion object {
        /**
         * This flag lives in the process-wide companion, so a fresh process starts with it false
         * even when the service is still registered.
         */
        var running: Boolean = false

        fun createNotification(service: Service): Notification {
            val builder = NotificationCompat.Builder(service, "gps")
                .setSmallIcon(R.drawable.ic_notification_location)
                .setContentTitle(service.getString(R.string.persist_notification_title))
                .setContentText(service.getString(R.string.persist_notification_description))
                .setOngoing(true)

            // With CLEAR_TOP, an existing SplashActivity in the task is brought forward and the
            // activities above it are closed.
            val intent = Intent(service, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
            // refresh its contents.
            val pending = PendingIntent.getActivity(
                service,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            return builder.setContentIntent(pending).build()
        }

        fun startIfAllowed() {
            val app = App.instance
            if (running) return
            val isLogged =
                (app.applicationContext as App).userSession.getUser().UserHash != null
            val withLocationPermission: Boolean = PermissionHelper.hasLocationPermission(app)
            if (isLogged && withLocationPermission) {
                val serviceIntent = Intent(app, PersistentNotificationService::class.java)

                try {
                     // Android 12+ forbids starting foreground services from the background, so
                     // the start is skipped unless the app is in the foreground.
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                         val app0: App =  App.instance
                         val isForeground: Boolean = app0.isForeground
                         if (!isForeground) {
                             logLocation("PersistentService tryLaunch: App is in background, skipping startForegroundService on Android 12+ to avoid exception.")
                             return
                         }
                     }
                     b_2.startForegroundService(app, serviceIntent);
                } catch (ex: Exception) {
                    d_2.a().c(ex)
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        running = true
        try {
            val nm = getSystemService(NotificationManager::class.java)
            // The "gps" channel is created before the notification is built, because on Android 8+
            // a notification posted to a missing channel is not shown.
            if (nm.getNotificationChannel("gps") == null) {
                App.instance.createNotificationChannels()
            }
            val notification = createNotification(this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // If the location-typed call throws, the error is reported and the untyped
                // overload is tried with the same id 35.
                try {
                    startForeground(
                        35,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                    )
                } catch (ex: Exception) {
                    d_2.a().c(ex)
                    startForeground(
                        35,
                        notification
                    )
                }
            } else {
                startForeground(
                    35,
                    notification
                )
            }
        } catch (ex: Exception) {
            d_2.a().c(ex);
        }
        // START_STICKY makes the system recreate the service after killing it, possibly with a
        // null intent, which this method does not read.
        return START_STICKY
    }
}
