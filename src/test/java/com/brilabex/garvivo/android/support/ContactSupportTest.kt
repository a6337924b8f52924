/*
 * Opens ContactSupportDialog in a bare FragmentActivity for a signed-in user, fills its edit
 * fields by position and clicks Send. It then checks two things: the confirmation text in the
 * dialog, and the one support request the backend recorded. That request is parsed as JSON, with
 * the requester and the comment nested under request.
 */
package com.brilabex.garvivo.android.support

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.Family
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Contact support (drawer item): the form files a support request with the support host. */
@RunWith(RobolectricTestRunner::class)
class ContactSupportTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    private fun type(root: View, field: Int, text: String) {
        (Family.all(root) { it is EditText }[field] as EditText).setText(text)
        Family.waitUntil { true }
    }

    @Test
    fun aValidFormIsSentAndShowsItsConfirmation() {
        Family.signIn(Family.register("Ann"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ContactSupportDialog()
        dialog.show(activity.supportFragmentManager, "ContactSupportDialog")
        Family.waitUntil { dialog.view != null }
        val root = dialog.requireView()

        type(root, 0, "ann@example.org")
        type(root, 1, "Ann")
        type(root, 2, "The map does not move.")
        Family.click(root, "Send")

        val sent = activity.getString(R.string.your_feedback_sent)
        // The condition reads the dialog's current view on each check, while the failure message
        // lists the texts under the root taken earlier.
        assertTrue(Family.texts(root).toString(), Family.waitUntil { sent in Family.texts(dialog.requireView()) })
        val request = JsonParser.parseString(server.LocalBackend.server.supportRequests.single()).asJsonObject["request"].asJsonObject
        assertEquals("ann@example.org", request["requester"].asJsonObject["email"].asString)
        assertEquals("Ann", request["requester"].asJsonObject["name"].asString)
        assertEquals("The map does not move.", request["comment"].asJsonObject["body"].asString)
    }
}
