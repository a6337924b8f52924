package com.brilabex.garvivo.android.ui.precise

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.UserLoginRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.settings.Family
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Asking a member for the precise location (dashboard event 25): the asked member gets push 32. */
@RunWith(RobolectricTestRunner::class)
class AskPreciseLocationDialogTest {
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
    fun theAskedMemberGetsThePush() {
        val (ann, bob) = Family.annAndBob()
        Family.signIn(Family.call<UserLoginResponse>(UserLoginRequest(ann.Email, "5f4dcc3b5aa765d61d8327deb882cf99", "en", null, null)))
        Family.sync()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AskPreciseLocationDialog().apply { arguments = bundleOf("user_id" to bob.ID) }
        dialog.show(activity.supportFragmentManager, "precise")
        Family.idleUntil { dialog.view != null }

        assertTrue(dialog.requireView().findViewById<TextView>(R.id.title).text.contains("Bob"))
        dialog.requireView().findViewById<TextView>(R.id.action).performClick()
        assertTrue(Family.idleUntil {
            synchronized(backend) { backend.pushes.any { it["type"].asInt == 32 && it["to"].asLong == bob.ID } }
        })
    }
}
