/*
 * Enqueues UpdateCheckWorker once through WorkManager with a store version system property set. It
 * then waits for the worker's notification and checks its text and the intent that a tap opens.
 */
package com.brilabex.garvivo.android.workers

import android.app.NotificationManager
import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.Family
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The daily update check: when the store has a newer version, a notification opens the dashboard's update prompt. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    @Test
    fun aNewerStoreVersionIsNotified() {
        // Set before enqueueing, so the worker sees it whenever it runs.
        System.setProperty("garvivo.store.versionCode", "2")
        val app = RuntimeEnvironment.getApplication()
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The request WorkScheduler.scheduleUpdateCheck enqueues, run at its time.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(UpdateCheckWorker::class.java).build())

        assertTrue(Family.waitUntil(10) { shown.getNotification(UpdateCheckWorker.UPDATE_NOTIFICATION_ID) != null })
        val notification = shown.getNotification(UpdateCheckWorker.UPDATE_NOTIFICATION_ID)
        // "android.text" is the key behind Notification.EXTRA_TEXT.
        assertEquals(app.getString(R.string.update_notification_content), notification.extras.getCharSequence("android.text").toString())
        // The shadow of the PendingIntent gives back the Intent it wraps.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // The extra defaults to false here, so a missing extra fails.
        assertTrue(tap.getBooleanExtra("CHECK_UPDATE", false))
    }
}
