/*
 * Drives the map's photo tutorial for a new user who joins a family by phone. A local backend is
 * started once per class, Eve registers with the family's code, and she is marked as a phone login
 * and handed to the App before MainActivity is built. The test waits until her own member is
 * loaded and the invite prompt is ruled out, then cycles the activity through pause and resume
 * before waiting for the popup. Tapping the popup must start ImagePickActivity with Eve's member
 * ID.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.Manifest
import android.view.View
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import app.dispatch5.PromptConditions
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.ImagePickActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.UserLoginRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The map's tutorial popup: someone new, signed in by phone into a family, is asked for a photo; the tap opens the picker. */
@RunWith(RobolectricTestRunner::class)
class AddPhotoPopupTest {
    companion object {
        /**
         * A getter, so each use reads LocalBackend.server again, after startBackend has run for
         * the class.
         */
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun aNewPhoneUserIsAskedForAPhoto() {
        val family = Family(backend)
        val app = RuntimeEnvironment.getApplication() as App
        // Both location permissions are granted on the shadow application before login, so the
        // activity built below already holds them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Eve registers with the family's code, so her login response lists that family's groups
        // for loadGroups below.
        val eve: UserLoginResponse = call(UserLoginRequest("udid-eve", "Eve", "+420555019900", family.code, null, 0))
        // As the phone sign-in marks it.
        app.userSession.setLoginByPhone(true)
        app.onLoginSuccess(eve)
        // blockingAwait makes the groups load fully before MainActivity is built.
        GroupManager.loadGroups(eve.Groups).blockingAwait()

        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen.get()
        val popup = activity.findViewById<View>(R.id.add_your_photo_tutor_view)
        // Back on the map once the family's members are in.
        assertTrue(waitUntil { MemberManager.getOwnMember() != null && !PromptConditions.canShowInvite() })
        screen.pause().resume()
        assertTrue(waitUntil { popup.visibility == View.VISIBLE })
        popup.performClick()
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(ImagePickActivity::class.java.name, picker.component!!.className)
        // An absent extra reads as the default 0, which fails the check unless Eve's ID is 0.
        assertEquals(eve.ID, picker.getLongExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", 0))
    }
}
