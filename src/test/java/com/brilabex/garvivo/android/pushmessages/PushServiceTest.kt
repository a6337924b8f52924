/*
 * Checks PushService along the Firebase delivery path. A test first makes the backend record a
 * push by calling its API as another member. deliver then rebuilds that push as a RemoteMessage,
 * routes it through FirebaseMessaging.deliver and starts the service with the resulting intent.
 * Notifications are read from the shadow NotificationManager and filtered by channel id. The
 * companion starts the local backend once per class, and backend is read through a getter on each
 * use.
 */
package com.brilabex.garvivo.android.pushmessages

import android.app.NotificationManager
import android.content.Context
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.pushes
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.data.api.CheckInRequest
import com.brilabex.garvivo.android.data.api.MessageSendRequest
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Pushes the backend sends to the logged-in user (Server.pushes), handed to the app's messaging
 * service the way Firebase delivers them, with the text the real backend adds.
 */
@RunWith(RobolectricTestRunner::class)
class PushServiceTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    private fun deliver(type: Int, to: Long, alert: String, extra: Map<String, String> = emptyMap()) {
        // Takes the most recent push of that type addressed to the user, so the API call earlier
        // in the test must have produced at least one. The push's from field becomes the userid
        // data key.
        val push = pushes(backend, type, to).last()
        val message = RemoteMessage.Builder("app").apply {
            addData("type", push["type"].asString)
            addData("userid", push["from"].asString)
            addData("gid", push["gid"].asString)
            addData("alert", alert)
            extra.forEach { (k, v) -> addData(k, v) }
        }.build()
        val app = RuntimeEnvironment.getApplication()
        val intent = FirebaseMessaging.deliver(app, message)
        // The intent that deliver returns must target PushService. The service itself is built
        // from the next started service the shadow application recorded, then created and given
        // one start command.
        assertEquals(PushService::class.java.name, intent.component!!.className)
        Robolectric.buildService(PushService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
    }

    private fun notificationsOn(channel: String) = (RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .let { shadowOf(it).allNotifications.filter { n -> n.channelId == channel } }

    @Test
    fun anSosOfAMemberIsNotifiedOnTheSosChannel() {
        val family = Family(backend).logIn()
        call<ResponseBase>(CheckInRequest(family.bob.UserHash, family.groupId, CheckInRequest.CheckInType.ALARM, 50.1, 14.4, System.currentTimeMillis() / 1000, 10L, "Main Street", 1))
        deliver(1, family.me.ID, "Bob needs help!", mapOf("lat" to "50.1", "lng" to "14.4"))

        // single fails if the SOS produced no notification on that channel, or more than one.
        val sos = notificationsOn("sos").single()
        assertEquals("Bob needs help!", shadowOf(sos).contentText.toString())
    }

    @Test
    fun aChatMessageCountsAsUnreadAndIsNotified() {
        val family = Family(backend).logIn()
        call<ResponseBase>(MessageSendRequest(family.bob.UserHash, family.groupId, "On my way", 0.0, 0.0))
        deliver(3, family.me.ID, "Bob: On my way", mapOf("name" to "Bob", "content" to "On my way"))

        // The unread count is waited for rather than read at once, and it must be exactly 1, so a
        // message counted twice fails the test.
        assertTrue(waitUntil { GroupManager.findGroupById(family.groupId)!!.messageCount == 1 })
        assertEquals("Bob: On my way", GroupManager.findGroupById(family.groupId)!!.lastUnreadMessage)
        assertEquals(1, notificationsOn("message").size)
    }
}
