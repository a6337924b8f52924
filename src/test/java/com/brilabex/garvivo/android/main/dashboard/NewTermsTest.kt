/*
 * Sets the backend's newTerms flag before the map is built, so the map's start-up check finds
 * terms to accept. The test catches the NewTermsActivity start, builds that activity from the
 * recorded intent, types an e-mail and presses OK. It then asks the backend directly whether the
 * terms are agreed and which e-mail hint it kept.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.widget.EditText
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.NewTermsActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.CheckNewTermsRequest
import com.brilabex.garvivo.android.data.api.CheckNewTermsResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** New terms: the map's start checks them, opens the terms screen, and the e-mail the user confirms is sent with the accept. */
@RunWith(RobolectricTestRunner::class)
class NewTermsTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun theMapOpensNewTermsWhichAreAcceptedWithTheConfirmedEmail() {
        // This must be set before MapScreen is built, since the check runs while the map starts.
        backend.newTerms = true
        val screen = MapScreen(Family(backend))
        val started = shadowOf(screen.activity)
        var intent: android.content.Intent? = null
        // Each poll takes the next recorded start. Starts for other activities are dropped, and
        // the matching intent is kept.
        assertTrue(waitUntil { started.nextStartedActivity?.takeIf { it.component?.className == NewTermsActivity::class.java.name }?.also { intent = it } != null })

        val terms = Robolectric.buildActivity(NewTermsActivity::class.java, intent).setup().get()
        terms.findViewById<EditText>(R.id.editText_email).setText("ann.new@example.org")
        // Called directly with a null view, so the handler must not rely on its argument.
        terms.onButtonOk(null)

        // The backend is queried only after the terms screen is finishing.
        assertTrue(waitUntil { terms.isFinishing })
        val answer = Family.call<CheckNewTermsResponse>(CheckNewTermsRequest(screen.family.me.UserHash))
        assertTrue(answer.isAgreed)
        assertEquals("ann.new@example.org", answer.emailHint)
    }
}
