package com.brilabex.garvivo.android.main.dashboard

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.app
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.until
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.api.UserValidateHashRequest
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dashboard's start-tracking card of a user alone in a new family: a typed number is located. */
@RunWith(RobolectricTestRunner::class)
class StartTrackingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun aTypedNumberOpensTheLocatingScreen() {
        val ann = Family.register("Ann")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        Family.signIn(ann)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        val card = host.childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single().lanmeRenView
        card.collapsedView.performClick()
        card.findViewById<EditText>(R.id.phoneNumber).setText("5550123")
        val phone = card.findViewById<TextView>(R.id.country_code).text.toString() + "5550123"
        card.findViewById<View>(R.id.start_tracking).performClick()

        // The family had no invite code: the card has one made on the backend, and the locating screen opens for the number.
        until { call<UserLoginResponse>(UserValidateHashRequest(ann.UserHash, null)).Groups[0].Code }
        val locate = until { generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.requestCode == 19509 } }
        assertEquals(PseudoUserLocateActivity::class.java.name, locate.intent.component!!.className)
        val screen = Robolectric.buildActivity(PseudoUserLocateActivity::class.java, locate.intent).setup().get()
        assertEquals(phone, screen.findViewById<TextView>(R.id.name).text.toString())
        // The map zooms in on the number step by step, then the screen closes.
        until(20) { screen.isFinishing.takeIf { it } }
    }
}
