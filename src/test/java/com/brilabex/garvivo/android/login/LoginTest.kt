/*
 * Drives WelcomeActivity's login fragments through their real views and checks each outcome on
 * server.LocalBackend, in the stored user session, and on the next screen started. step waits for
 * a fragment of the given class in frame_fragment and returns its view, so every step call also
 * asserts that the flow reached that fragment. type and tap act on that view, and next waits for
 * the started Intent. Besides e-mail login and registration, the tests cover a wrong password, a
 * forgotten password, the setup steps after registration, joining by invitation code, an
 * invitation waiting at login, a token left in preferences, and a password change.
 */
package com.brilabex.garvivo.android.login

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.app
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.register
import com.brilabex.garvivo.android.Family.Companion.until
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest
import com.brilabex.garvivo.android.data.api.FamilyAddUserRequest
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeResponse
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.data.model.MemberState
import com.brilabex.garvivo.android.invites.InvitationActivity
import com.brilabex.garvivo.android.data.api.ResponseBase.ResponseStatus
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import com.brilabex.garvivo.android.data.api.UserLoginRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.utils.AppInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The e-mail login host (WelcomeActivity) and its steps against the backend stand-in: typed into the real
 * views, answered by the backend, checked on the next screen, the stored session and the backend.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /**
     * Builds WelcomeActivity and runs it through setup. Passing an Intent with extras starts a
     * different flow.
     */
    private fun welcome(intent: Intent = Intent(app, WelcomeActivity::class.java)): WelcomeActivity =
        Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()

    /**
     * Polls until frame_fragment holds an F that has a view, and returns that view. A fragment
     * left over from an earlier step does not satisfy the cast.
     */
    private inline fun <reified F : Fragment> WelcomeActivity.step(): View =
        until { (supportFragmentManager.findFragmentById(R.id.frame_fragment) as? F)?.view }

    /**
     * Finds the EditText by ID within the step's view and sets its text.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Presses the view with this ID inside the step's view.
     */
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    /** The e-mail step, then the password step of [email] with [password] typed and sent. */
    private fun logIn(activity: WelcomeActivity, email: String, password: String) {
        // The e-mail step must come first, and only after the e-mail is checked does the password
        // step appear.
        activity.step<LoginFragmentWelcome>().apply { type(R.id.editText_email, email); tap(R.id.button_check_email) }
        activity.step<LoginFragmentPassword>().apply { type(R.id.editText_password, password); tap(R.id.button_continue_password) }
    }

    /**
     * Waits for the next Intent the activity starts and returns it without building that screen.
     */
    private fun next(activity: Activity): Intent = until { shadowOf(activity).nextStartedActivity }

    @Test
    fun anExistingUserLogsInWithEmailAndPassword() {
        // Registers with AppInfo.hashPassword of the plain password, so the plain text typed later
        // has to hash to the same value.
        val ann = register("Ann", AppInfo.hashPassword("secret1"))
        val activity = welcome()
        activity.step<LoginFragmentWelcome>().apply { type(R.id.editText_email, ann.Email); tap(R.id.button_check_email) }
        val password = activity.step<LoginFragmentPassword>()
        // The password step greets the user by the name belonging to the e-mail.
        assertTrue(password.findViewById<TextView>(R.id.textView_welcome).text.contains("Ann"))
        password.type(R.id.editText_password, "secret1")
        password.tap(R.id.button_continue_password)

        // A successful login starts MainActivity.
        assertEquals(MainActivity::class.java.name, next(activity).component!!.className)
        val session = app.userSession.getUser()
        assertEquals(ann.ID, session.ID)
        // The stored session must hold a user hash that is not empty.
        assertNotEquals("", session.UserHash)
        assertTrue(app.loggedIn)
    }

    @Test
    fun aWrongPasswordShowsItsErrorAndLogsNobodyIn() {
        val ann = register("Ann")
        val activity = welcome()
        // The wrong password is typed into the real field and sent.
        logIn(activity, ann.Email, "not-the-password")

        val wrong = app.getString(R.string.general_password_wrong)
        // Waits until the activity's notification text equals the wrong-password string.
        until { activity.notificationView2.text.toString().takeIf { it == wrong } }
        // No screen was started, and the session has no hash, with null counted as empty.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("", app.userSession.getUser().UserHash ?: "")
    }

    @Test
    fun aForgottenPasswordIsSentToTheEmail() {
        val ann = register("Ann")
        val activity = welcome()
        activity.step<LoginFragmentWelcome>().apply { type(R.id.editText_email, ann.Email); tap(R.id.button_check_email) }
        // This is the forgotten-password link on the password step.
        activity.step<LoginFragmentPassword>().tap(R.id.textView_forgot_password)

        // Waits until the latest dialog is an AlertDialog, then checks its message.
        val dialog = until { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals(app.getString(R.string.login_forgottenPasswordSent), shadowOf(dialog).message.toString())
    }

    @Test
    fun aNewEmailRegistersAndOpensTheInviteStep() {
        // The nanoTime suffix keeps the address unused on the backend, so checking it leads to the
        // register step.
        val email = "carl.${System.nanoTime()}@example.org"
        val activity = welcome()
        activity.step<LoginFragmentWelcome>().apply { type(R.id.editText_email, email); tap(R.id.button_check_email) }
        activity.step<LoginFragmentRegister>().apply {
            assertEquals(email, findViewById<TextView>(R.id.textView_email).text.toString())
            type(R.id.editText_name, "Carl")
            type(R.id.editText_password, "secret2")
            // The checkbox is ticked before register is tapped.
            findViewById<CheckBox>(R.id.checkBox_allowCollect).isChecked = true
            tap(R.id.button_register)
        }

        // Registration must land on the invite step, and reaching it is the check.
        activity.step<LoginFragmentInvite>()
        val session = app.userSession.getUser()
        assertEquals(email, session.Email)
        // The activity's groupId must equal the first group of the new session.
        assertEquals(session.Groups[0].ID, activity.groupId)
        // The account is on the backend with the typed password.
        val login: UserLoginResponse = call(UserLoginRequest(email, AppInfo.hashPassword("secret2"), "en", null, null))
        assertEquals(ResponseStatus.SUCCESS, login.Status)
        assertEquals("Carl", login.Name)
    }

    @Test
    fun anEmptyEmailWithAPasswordShowsTheEmptyFieldMessage() {
        val activity = welcome()
        // Opens the register step directly with an empty e-mail, skipping the e-mail step.
        activity.showRegisterFragment("", false, false)
        activity.step<LoginFragmentRegister>().apply {
            type(R.id.editText_name, "Carl")
            type(R.id.editText_password, "secret2")
            findViewById<CheckBox>(R.id.checkBox_allowCollect).isChecked = true
            tap(R.id.button_register)
        }

        val empty = app.getString(R.string.general_emailOrPasswordEmpty)
        // The empty-field message must appear in the notification view.
        until { activity.notificationView2.text.toString().takeIf { it == empty } }
        // After the error, no fragment tagged AnimationDialog exists.
        assertNull(activity.supportFragmentManager.findFragmentByTag("AnimationDialog"))
    }

    @Test
    fun theSetupStepsAfterRegistrationEndOnTheMainScreen() {
        val dora = register("Dora")
        Family.signIn(dora)
        val activity = welcome()
        // Dora is already signed in, and the invite step opens straight for her first group.
        activity.showInviteFragment(dora.Groups[0].ID)

        activity.step<LoginFragmentInvite>().tap(R.id.textView_skip)
        // Skipping the zone step leads on to the photo step.
        activity.step<LoginFragmentCreateZone>().tap(R.id.textView_skip)
        // The carousel opens on the photo item; one item on, the first avatar is centred and saved.
        val photo = activity.step<LoginFragmentAddPhoto>()
        val avatars = photo.findViewById<RecyclerView>(R.id.recyclerView_avatars)
        // Finds the item whose centre lies on the list's centre. For example, in a list 1080 wide,
        // an item 200 wide matches when its left edge is 440.
        val centred = until { (0 until avatars.childCount).map(avatars::getChildAt).firstOrNull { it.width > 0 && it.left + it.width / 2 == avatars.width / 2 } }
        // The item centred at the start must be the one tagged PHOTO.
        assertEquals("PHOTO", centred.findViewById<View>(R.id.imageView_item_photo_picker).tag)
        // Scrolling by one item width centres the next item.
        avatars.scrollBy(centred.width, 0)
        photo.tap(R.id.btn_next_finish)
        val finish = activity.step<LoginFragmentFinish>()
        // The finish step must show the regNew_scrn7_txt string.
        assertEquals(app.getString(R.string.regNew_scrn7_txt), finish.findViewById<TextView>(R.id.textView_text).text.toString())
        finish.tap(R.id.btn_finish)

        val main = next(activity)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // MainActivity receives the flag saying the user has just registered.
        assertTrue(main.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", false))
        val me = call<SyncResponse>(SyncRequest(dora.UserHash, dora.Groups[0].ID, 0, 0, 0)).familyMembers!!.single { it.ID == dora.ID }
        // The backend must store the avatar whose URL ends in /avatar20.png as Dora's image.
        assertTrue(me.ImageURL!!.endsWith("/avatar20.png"))
    }

    @Test
    fun anInvitationCodeJoinsTheFamilyOnLogin() {
        val ann = register("Ann")
        val group = ann.Groups[0].ID
        // Ann enables her group's code directly on the backend, and the code is read from the
        // first group in the response.
        val code = call<FamilyEnableCodeResponse>(FamilyEnableCodeRequest(ann.UserHash, group, true)).Groups[0].Code!!
        val bob = register("Bob", AppInfo.hashPassword("secret1"))

        // This extra opens the code step first instead of the e-mail step.
        val activity = welcome(Intent(app, WelcomeActivity::class.java).putExtra("welcomeactivity.start.invitation", true))
        // The order is the code, then Bob's e-mail, then his password, and each step must appear
        // before the next one is typed into.
        activity.step<LoginCodeWelcomeFragment>().apply { type(R.id.editText_code, code); tap(R.id.btn_continue) }
        activity.step<LoginCodeAcceptedFragment>().apply { type(R.id.editText_email_code, bob.Email); tap(R.id.btn_continue) }
        activity.step<LoginFragmentPassword>().apply { type(R.id.editText_password, "secret1"); tap(R.id.button_continue_password) }

        assertEquals(MainActivity::class.java.name, next(activity).component!!.className)
        val family: SyncResponse = call(SyncRequest(ann.UserHash, group, 0, 0, 0))
        assertTrue(family.familyMembers!!.any { it.ID == bob.ID })
        // The session must now list Ann's group exactly once.
        assertEquals(group, app.userSession.getUser().Groups.single { it.ID == group }.ID)
    }

    @Test
    fun anInvitationWaitingAtLoginIsAccepted() {
        val ann = register("Ann")
        val group = ann.Groups[0].ID
        val bob = register("Bob", AppInfo.hashPassword("secret1"))
        // The invitation is sent before Bob logs in, so it is waiting for him at login.
        call<ResponseBase>(FamilyAddUserRequest(ann.UserHash, group, "Bob", bob.Email, null, MemberRole.PARENT, null))
        val activity = welcome()
        logIn(activity, bob.Email, "secret1")

        // Login opens InvitationActivity instead of the main screen, and the intent carries the
        // group's ID.
        val invitation = next(activity)
        assertEquals(InvitationActivity::class.java.name, invitation.component!!.className)
        assertEquals(group, invitation.getLongExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", 0))
        val answer = Robolectric.buildActivity(InvitationActivity::class.java, invitation).setup().get()
        // Accept is found and clicked by its label text.
        Family.click(answer.window.decorView, app.getString(R.string.invitation_accept))

        // until keeps syncing as Ann until Bob is listed once and CONFIRMED.
        until { call<SyncResponse>(SyncRequest(ann.UserHash, group, 0, 0, 0)).familyMembers!!.singleOrNull { it.ID == bob.ID && it.State == MemberState.CONFIRMED } }
    }

    @Test
    fun aWebPurchaseSignsInWithItsToken() {
        val ann = register("Ann")
        // With these two preferences set, WelcomeActivity signs in with the token as soon as it
        // opens, without any typing.
        app.userSession.prefs.edit().putBoolean("WEB_TO_APP_START", true).putString("WEB_TO_APP_TOKEN", ann.UserHash).apply()
        val activity = welcome()

        assertEquals(MainActivity::class.java.name, next(activity).component!!.className)
        // The session belongs to the user whose hash served as the token.
        assertEquals(ann.ID, app.userSession.getUser().ID)
    }

    @Test
    fun thePasswordIsChangedOnTheBackend() {
        val ann = register("Ann", AppInfo.hashPassword("secret1"))
        Family.signIn(ann)
        // Ann is signed in first, so the password change applies to her account.
        val activity = Robolectric.buildActivity(PasswordChangeActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.editText_passwordOld).setText("secret1")
        activity.findViewById<EditText>(R.id.editText_passwordNew).setText("secret9")
        activity.findViewById<EditText>(R.id.editText_passwordConfirm).setText("secret9")
        activity.findViewById<View>(R.id.button_change).performClick()

        // takeIf turns false into null, so until waits for isFinishing to become true.
        until { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A login with the hash of the new password must succeed.
        val login: UserLoginResponse = call(UserLoginRequest(ann.Email, AppInfo.hashPassword("secret9"), "en", null, null))
        assertEquals(ResponseStatus.SUCCESS, login.Status)
    }
}
