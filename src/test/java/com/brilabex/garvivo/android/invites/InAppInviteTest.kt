/*
 * Opens the in-app invite screen for a freshly signed-in user on server.LocalBackend and checks,
 * with a direct code-check request, that the code it shows belongs to the user's group. The same
 * code then goes out as an SMS intent. A push message handed straight to PushService must finish
 * the screen.
 */
package com.brilabex.garvivo.android.invites

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyCheckCodeRequest
import com.brilabex.garvivo.android.data.api.FamilyCheckCodeResponse
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.invites.inapp.InAppInviteActivity
import com.brilabex.garvivo.android.pushmessages.PushService
import com.brilabex.garvivo.android.Family
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app invite screen: the group's invite code (enabled on the server when it had none), its QR code, sent by SMS; it closes when someone joins. */
@RunWith(RobolectricTestRunner::class)
class InAppInviteTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun theGroupsInviteCodeIsShownWithItsQrAndSentBySmsUntilSomeoneJoins() {
        val ann = Family.register("Ann")
        Family.signIn(ann)
        val activity = Robolectric.buildActivity(InAppInviteActivity::class.java).setup().get()
        val code = activity.findViewById<TextView>(R.id.code)
        val qr = activity.findViewById<ImageView>(R.id.qr_code)
        // The code text and the QR bitmap both load asynchronously, so the test waits for both
        // before reading the code.
        assertTrue(Family.waitUntil(10) { code.text.isNotEmpty() && qr.drawable is BitmapDrawable })
        // The code shown is the group's code on the server.
        val check = Family.call<FamilyCheckCodeResponse>(FamilyCheckCodeRequest(code.text.toString(), ""))
        // A successful check that returns the group's name shows the code is live on the server.
        assertEquals(ResponseBase.ResponseStatus.SUCCESS, check.Status)
        assertEquals(ann.Groups[0].Name, check.name)

        activity.findViewById<android.view.View>(R.id.action).performClick()
        // The action button must start exactly the SENDTO intent read here. smsto: with no number
        // leaves the recipient to the user, and the body carries the code alone.
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:", sms.dataString)
        assertEquals(code.text.toString(), sms.getStringExtra("sms_body"))

        // Bob joins: the member-joined push closes the screen.
        val push = RemoteMessage.Builder("app").addData("type", "100").addData("userid", "7")
            .addData("gid", "${ann.Groups[0].ID}").addData("name", "Bob").build()
        // The service is created but never started. onMessageReceived is called directly with the
        // message built above.
        Robolectric.buildService(PushService::class.java).create().get().onMessageReceived(push)
        // The screen's finishing is the only outcome the test checks.
        assertTrue(Family.waitUntil { activity.isFinishing })
    }
}
