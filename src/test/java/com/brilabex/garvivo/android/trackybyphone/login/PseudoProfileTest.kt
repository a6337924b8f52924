/*
 * Covers LoginByPhoneActivity's name, phone and invite-by-phone steps, plus the country picker,
 * for a device that joined an existing family. invitedDevice builds the state each test needs. Ann
 * registers and her group's code is enabled. A fresh device logs in with that code and becomes the
 * session, and its member list is filled from a sync. memberOnAnnsSide syncs as Ann, so a change
 * passes only once the backend holds it.
 */
package com.brilabex.garvivo.android.trackybyphone.login

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import br.LoginMethod
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.app
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.until
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeResponse
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import com.brilabex.garvivo.android.data.api.UserLoginRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.api.UserValidateHashRequest
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import com.brilabex.garvivo.android.trackybyphone.ChooseCountryActivity
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.utils.CountryUtils
import com.brilabex.garvivo.android.trackybyphone.login.phone.DralaRelPhoneFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The anonymous ("pseudo") profile of a device that joined Ann's family by her invitation: its name
 * and phone number go to the backend stand-in from LoginByPhoneActivity's steps.
 */
@RunWith(RobolectricTestRunner::class)
class PseudoProfileTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /**
     * Set by invitedDevice, so memberOnAnnsSide may only be called after it within the same test.
     */
    private lateinit var ann: UserLoginResponse

    /** The device's Android ID (the device id the requests carry is made from it). */
    @Before
    fun device() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f0c1d2e3a4b6978")
    }

    /** The device's anonymous account, joined to Ann's family by its code, as the app's session. */
    private fun invitedDevice(): UserLoginResponse {
        ann = Family.register("Ann")
        // The code is read from the first group of the response and passed as the joining code in
        // the device's login.
        val code = call<FamilyEnableCodeResponse>(FamilyEnableCodeRequest(ann.UserHash, ann.Groups[0].ID, true)).Groups[0].Code
        // A udid built from nanoTime gives every call a device the backend has not seen before.
        val device: UserLoginResponse = call(UserLoginRequest("udid-${System.nanoTime()}", "Pixel", null, code, null, 0))
        Family.signIn(device)
        // The family's members, as the dashboard's sync brings them in.
        val sync: SyncResponse = call(SyncRequest(device.UserHash, device.Groups[0].ID, 0, 0, 0))
        // The selected group must exist in GroupManager once signIn has run, or the non-null
        // assertion throws. The device's own ID is passed along with the synced members.
        MemberManager.updateGroupMembers(GroupManager.getSelectedGroup()!!, sync.familyMembers, false, device.ID)
        return device
    }

    private fun memberOnAnnsSide(id: Long) =
        call<SyncResponse>(SyncRequest(ann.UserHash, ann.Groups[0].ID, 0, 0, 0)).familyMembers!!.single { it.ID == id }

    @Test
    fun theNameIsSavedAndThePhoneStepFollows() {
        val device = invitedDevice()
        val activity = Robolectric.buildActivity(LoginByPhoneActivity::class.java,
            LoginByPhoneActivity.createIntent(app, LoginMethod.NAME)).setup().get()
        activity.findViewById<EditText>(R.id.name).setText("Bob")
        activity.findViewById<View>(R.id.btn_next).performClick()

        // The phone fragment appearing in the container marks the name step as done. Only then are
        // the backend and the session checked.
        until { activity.supportFragmentManager.findFragmentById(R.id.container) as? DralaRelPhoneFragment }
        assertEquals("Bob", memberOnAnnsSide(device.ID).Name)
        assertEquals("Bob", app.userSession.getUser().Name)
    }

    @Test
    fun thePhoneNumberIsSavedAndTheStepCloses() {
        val device = invitedDevice()
        val activity = Robolectric.buildActivity(LoginByPhoneActivity::class.java,
            LoginByPhoneActivity.createIntent(app, LoginMethod.PHONE_NUMBER)).setup().get()
        activity.findViewById<EditText>(R.id.phoneNumber).setText("5550123")
        activity.findViewById<View>(R.id.btn_next).performClick()

        // takeIf turns false into null, so the condition is met only once isFinishing is true.
        until { activity.isFinishing.takeIf { it } }
        // endsWith allows for a prefix in front of the typed digits, such as the country code the
        // invite test puts in front.
        assertTrue(memberOnAnnsSide(device.ID).Phone!!.endsWith("5550123"))
    }

    @Test
    fun someoneIsInvitedByPhoneNumberToANewFamily() {
        val device = invitedDevice()
        val activity = Robolectric.buildActivity(LoginByPhoneActivity::class.java,
            LoginByPhoneActivity.createIntent(app, LoginMethod.INVITE_BY_PHONE_NUMBER)).setup().get()
        activity.findViewById<EditText>(R.id.phoneNumber).setText("5550199")
        // The full number is built the way the screen shows it, country code then digits, so it
        // can be used below to log in as the invited person.
        val phone = activity.findViewById<TextView>(R.id.country_code).text.toString() + "5550199"
        activity.findViewById<View>(R.id.btn_next).performClick()

        val next = until { shadowOf(activity).nextStartedActivity }
        assertEquals(LocationPermissionsActivity::class.java.name, next.component!!.className)
        // The new family is whichever of the device's groups is not Ann's. singleOrNull yields
        // null while there is none, and also while there are several.
        val family = until { call<UserLoginResponse>(UserValidateHashRequest(device.UserHash, null)).Groups
            .singleOrNull { it.ID != ann.Groups[0].ID } }
        assertEquals(app.getString(R.string.my_family), family.Name)
        // The owner of that number finds the invitation when the app signs them in.
        val udid = "udid-${System.nanoTime()}"
        // Logging in with that number as a new device must return exactly one invite.
        val invite = until { call<UserLoginResponse>(UserLoginRequest(udid, "Eve", phone, null, null, 0)).Invites.singleOrNull() }
        assertEquals(family.ID, invite.GroupID)
    }

    @Test
    fun aCountryIsPickedFromTheList() {
        // single fails if the list has no entry with iso code cz, or more than one.
        val czechia = CountryUtils.loadCountries(app, true).single { it.isoCode == "cz" }
        val activity = Robolectric.buildActivity(ChooseCountryActivity::class.java).setup().get()
        Family.click(activity.window.decorView, czechia.name)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(czechia, shadowOf(activity).resultIntent.getParcelableExtra<Country>("country"))
    }
}
