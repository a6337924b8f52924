/*
 * Triggers notifications the app posts on its own: it broadcasts to the app's receivers, stops a
 * lifecycle observer, or sends a locale change. The results are read from the shadow
 * NotificationManager through the shown getter. Remote config keys are set as defaults on top of
 * the current values, so a switch takes effect without a fetch. Notifications are looked up by
 * fixed ids, and text reads the standard text extra.
 */
package com.brilabex.garvivo.android.pushmessages.local

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import app.dispatch5.AppLifecycleObserver
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SplashActivity
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.workers.RegistrationComebackReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Notifications the app posts by itself: scheduled local pushes, the upsell sequence's worker, the comeback reminder, and the channels on a locale change. */
@RunWith(RobolectricTestRunner::class)
class LocalNotificationsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read takes the shadow of the NotificationManager as it is now.
     */
    private val shown get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** A remote config value as the console would set it, the app's other defaults kept. */
    private fun remote(key: String, value: String) {
        val config = RemoteConfigProvider.getInstance().remoteConfig
        // Every current value is turned into its string form so the whole map can be passed back
        // as defaults. The added key replaces any value of the same name.
        config.setDefaultsAsync(config.all.mapValues { it.value.asString() as Any } + (key to value))
    }

    private fun text(id: Int) = shown.getNotification(id).extras.getCharSequence("android.text").toString()

    @Test
    fun theScheduledFlyingPushShowsItsNotification() {
        Family.signIn(Family.register("Ann"))
        Family.sync()
        remote("push_flying_android", "true")
        // The alarm h_2 sets after the remote config fetch.
        app.sendBroadcast(Intent(app, LocalPushReceiver::class.java).putExtra("type", 91117))
        Family.waitUntil { true }

        assertEquals(app.getString(R.string.push_flying_desc), text(91117))
        val tap = shadowOf(shown.getNotification(91117).contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        // Tapping opens SplashActivity with the notification id repeated as the pushStartAction
        // extra.
        assertEquals(91117, tap.getIntExtra("pushStartAction", 0))
    }

    @Test
    fun theUpsellSequenceShowsItsFirstStepWhenTheAppGoesToTheBackground() {
        Family.signIn(Family.register("Ann"))
        // The first entry has no delay and is expected right after the stop. The second has a
        // delay of 3600, so within the test only the saved index moves on to 1.
        remote("notification_fence_android", """{"enabled":true,"notifications":[{"id":"almost"},{"id":"honey","delay":3600}]}""")
        // Calling onStop directly on a new observer is how the app going to the background is
        // brought about here.
        AppLifecycleObserver(app).onStop(ProcessLifecycleOwner.get())

        assertTrue(Family.waitUntil(10) { shown.getNotification(91120) != null })
        assertEquals(app.getString(R.string.notification_almost_title),
            shown.getNotification(91120).extras.getCharSequence("android.title").toString())
        // The next step waits for its delay.
        val prefs = com.brilabex.garvivo.android.App.instance.userSession.prefs
        assertTrue(Family.waitUntil { prefs.getInt("notification_fence_index", 0) == 1 })
    }

    @Test
    fun theComebackReminderShowsWhileTheAppIsInTheBackground() {
        app.sendBroadcast(Intent(app, RegistrationComebackReceiver::class.java))
        Family.waitUntil { true }
        assertEquals(app.getString(R.string.push_notification_create_account), text(4598))
    }

    @Test
    fun aLocaleChangeCreatesTheChannelsAgain() {
        val manager = app.getSystemService(NotificationManager::class.java)
        // Every channel is deleted first, so the list read afterwards can only come from handling
        // the locale change.
        manager.notificationChannels.forEach { manager.deleteNotificationChannel(it.id) }
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        Family.waitUntil { true }

        // Sorted, so the comparison does not depend on the order in which the channels were
        // created.
        assertEquals(listOf("channel_family", "gps", "message", "other", "promo", "sos", "sos phone call", "tracking"),
            manager.notificationChannels.map { it.id }.sorted())
    }
}
