/*
 * Runs AccountDeleteActivity for a freshly registered, signed-in user. The first test confirms and
 * deletes the account. It expects WelcomeActivity with the delete flag, a cleared session hash, a
 * kept map zoom preference, and the backend rejecting the old hash. The second recreates the
 * activity and counts the form's views in the container. The third clicks the back arrow's parent
 * and expects the activity to finish.
 */
package com.brilabex.garvivo.android.ui.deleteaccount

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserValidateHashRequest
import com.brilabex.garvivo.android.data.api.UserValidateHashResponse
import com.brilabex.garvivo.android.Family
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Delete account: the screen Settings opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountDeleteTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun theConfirmedDeletionRemovesTheAccountAndOpensWelcome() {
        val ann = Family.register("Ann")
        Family.signIn(ann)
        val activity = Robolectric.buildActivity(AccountDeleteActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Set before deletion to show below that deleting clears the login but not every stored
        // preference.
        activity.session.prefs.edit().putFloat("MapZoom", 12f).apply()

        Family.click(root, activity.getString(R.string.yes_i_confirm_above))
        Family.click(root, activity.getString(R.string.delete_account))

        val welcome = shadowOf(activity).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)
        assertTrue(welcome.getBooleanExtra("welcomeactivity.delete.account", false))
        assertTrue(activity.session.loginResponse.UserHash.isNullOrEmpty())
        assertEquals(12f, activity.session.prefs.getFloat("MapZoom", 0f))
        // The backend's deletion is waited for rather than assumed, since the session is already
        // cleared by this point.
        assertTrue(Family.waitUntil {
            Family.call<UserValidateHashResponse>(UserValidateHashRequest(ann.UserHash, null)).ErrorCode ==
                ResponseBase.ResponseError.INVALID_USER_HASH
        })
    }

    @Test
    fun aRecreatedScreenShowsTheDeleteFormOnce() {
        val ann = Family.register("Ann")
        Family.signIn(ann)
        val controller = Robolectric.buildActivity(AccountDeleteActivity::class.java).setup()

        // Recreating rebuilds the activity from saved state. The check below fails if a restored
        // form and a newly added one both end up attached to the container.
        controller.recreate()

        val activity = controller.get()
        val container = activity.findViewById<ViewGroup>(R.id.fragment_container)
        // Only forms whose view sits directly in the container count.
        val shown = activity.supportFragmentManager.fragments.filter {
            it is AccountDeleteFragment && it.view != null && it.view!!.parent === container
        }
        assertEquals(1, shown.size)
        assertEquals(1, container.childCount)
    }

    @Test
    fun theBackArrowClosesTheScreen() {
        val ann = Family.register("Ann")
        Family.signIn(ann)
        val activity = Robolectric.buildActivity(AccountDeleteActivity::class.java).setup().get()
        val arrow = Family.find(activity.window.decorView) { it is ImageView && it.contentDescription == "ArrowBack" }!!

        (arrow.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }
}
