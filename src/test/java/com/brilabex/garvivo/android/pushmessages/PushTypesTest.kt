/*
 * Feeds hand-built RemoteMessages straight into a created PushService, without the Firebase
 * delivery path. It then checks, by notification tag and id, which channel each type lands on,
 * along with the precise-location request's title and the type its tap carries. One type must
 * start MainActivity instead of posting a notification. A second test removes the stored FcmId and
 * expects onNewToken to store the token again. A third expects an SOS with an empty latitude to
 * leave the member's known position as it was.
 */
package com.brilabex.garvivo.android.pushmessages

import android.app.NotificationManager
import android.content.Context
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.Family
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Data pushes of the types PushServiceTest leaves out (tracking, other, splash, precise location, member joined, invitation), and token refresh. */
@RunWith(RobolectricTestRunner::class)
class PushTypesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun eachTypeShowsItsNotificationOrOpensItsScreen() {
        val ann = Family.register("Ann")
        Family.signIn(ann)
        val group = ann.Groups[0].ID
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(PushService::class.java).create().get()
        // Each call builds a message with only the given keys, so a key such as gid is absent
        // rather than empty when not passed.
        fun push(vararg data: Pair<String, String>) =
            service.onMessageReceived(RemoteMessage.Builder("app").apply { data.forEach { addData(it.first, it.second) } }.build())

        push("type" to "2", "userid" to "42", "alert" to "Bob checked in")
        push("type" to "25", "alert" to "News")
        push("type" to "32", "name" to "Bob")
        push("type" to "100", "userid" to "42", "gid" to "$group", "name" to "Bob")
        push("type" to "999", "userid" to "42", "alert" to "Hello")
        Family.waitUntil { true }

        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Pushes sent with a userid are looked up with that id as the tag, the others with a null
        // tag. In every case the notification id looked up is the push type, so type 999 with tag
        // 42 must be on the other channel.
        val channels = listOf("42" to 2, null to 25, null to 32, null to 100, "42" to 999)
            .map { (tag, id) -> shown.getNotification(tag, id).channelId }
        assertEquals(listOf("tracking", "other", "tracking", "channel_family", "other"), channels)
        assertEquals("Bob asks for your precise location", shown.getNotification(null, 32).extras.getCharSequence("android.title").toString())
        // The content intent carries the push type back as its int extra.
        assertEquals(32, shadowOf(shown.getNotification(null, 32).contentIntent).savedIntent.getIntExtra("type", 0))

        push("type" to "7", "gid" to "$group")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals(true, started.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_IS_PUSH", false))
    }

    @Test
    fun aNewTokenIsSentAndKept() {
        Family.signIn(Family.register("Ann"))
        val prefs = com.brilabex.garvivo.android.App.instance.userSession.prefs
        Family.waitUntil { prefs.contains("FcmId") }
        // The token is removed only after sign-in has stored it, so the later wait shows that
        // onNewToken wrote it again.
        prefs.edit().remove("FcmId").commit()
        val service = Robolectric.buildService(PushService::class.java).create().get()
        val token = FirebaseMessaging.getInstance().token.result
        service.onNewToken(token)

        assertEquals(true, Family.waitUntil { prefs.getString("FcmId", null) == token })
    }

    @Test
    fun anSosWithoutAPlaceKeepsTheMembersPlace() {
        val family = Family(server.LocalBackend.server).logIn()
        Family.sync()
        val bob = Family.until { app.dispatch5.MemberManager.findMember(family.bob.ID)?.takeIf { it.getLat(false) == Family.BOB_LAT } }
        val service = Robolectric.buildService(PushService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app").addData("type", "1").addData("userid", "${family.bob.ID}")
            .addData("alert", "Bob needs help!").addData("lat", "").addData("lng", "14.4").build())

        // This wait is meant to run out with the latitude unchanged. The assertion then checks
        // that both coordinates are kept, even though a longitude was sent.
        Family.waitUntil(3) { bob.getLat(false) != Family.BOB_LAT }
        assertEquals(Family.BOB_LAT to Family.BOB_LNG, bob.getLat(false) to bob.getLng(false))
    }
}
