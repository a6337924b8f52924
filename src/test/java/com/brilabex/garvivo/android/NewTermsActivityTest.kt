package com.brilabex.garvivo.android

import android.content.Intent
import android.widget.EditText
import com.brilabex.garvivo.android.data.api.CheckNewTermsRequest
import com.brilabex.garvivo.android.data.api.CheckNewTermsResponse
import com.brilabex.garvivo.android.settings.Family
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Accepting new terms (dashboard event 14), with the e-mail the user confirms, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NewTermsActivityTest {
    companion object {
        private val backend = server.Server()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("garvivo.api.base", backend.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun acceptedTermsAreSentWithTheConfirmedEmail() {
        val ann = Family.register("Ann")
        Family.signIn(ann)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewTermsActivity::class.java)
            .putExtra("com.brilabex.garvivo.android.EXTRA_EMAIL_HINT", ann.Email)
        val activity = Robolectric.buildActivity(NewTermsActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.editText_email).setText("ann.new@example.org")
        activity.onButtonOk(null)

        assertTrue(Family.idleUntil { activity.isFinishing })
        assertEquals("ann.new@example.org", Family.call<CheckNewTermsResponse>(CheckNewTermsRequest(ann.UserHash)).emailHint)
    }
}
