/*
 * Routes dialog button clicks to one of nine actions, picked by the integer type given at
 * construction. Each action first casts the untyped target to the class it needs. The casts are
 * unchecked, so pairing a type with a target of the wrong class throws ClassCastException when the
 * button is clicked, not when the handler is built. The dialog and the clicked button index are
 * ignored, so every button the handler is attached to behaves the same. Type 3 is what
 * SplashCallback uses to finish the splash activity from its map-unavailable dialog.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import api.ApiClient
import app.dashboard.DashboardFragmentAction
import app.flight.FlightPagerAdapter
import callbacks.DialogCallback
import actions.PendingAction
import com.facebook.AccessTokenManager
import com.facebook.AuthenticationToken
import com.facebook.ProfileManager
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.brilabex.garvivo.android.SettingsActivity
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.data.api.ZoneRemoveRequest
import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto
import com.brilabex.garvivo.android.login.LoginFragmentPassword
import com.brilabex.garvivo.android.utils.UserPreferences
import photo.PhotoOptionsListener
import prefs.PreferenceWriter
import app.dispatch5.GroupManager
import app.dispatch5.WebToAppLink
import zone.ui.ZoneActionsPanel

/** Handles dialog button clicks of several screens; [type] selects the action run on [target]. */
class DialogClickHandler(val target: Any, val type: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // Types 0 to 8 are matched one by one; any other value, negatives included, falls to the
        // branch that needs a DialogCallback target.
        when (type) {
            0 -> {
                target as SettingsActivity
                // Clears the pending web-to-app state before leaving settings; when the bridge is
                // null only these static fields are reset and the preference write is skipped.
                WebToAppLink.pendingAction = null
                WebToAppLink.pendingPayload = null
                WebToAppLink.handled = false
                val b = WebToAppLink.bridge
                b?.setWebToAppToken(null)
                b?.setWebToAppEmail(null)
                if (b != null) {
                    PreferenceWriter.putBoolean(b.prefs, "WEB_TO_APP_FINISH", false)
                }
                // The result is set before finish so that the calling screen receives RESULT_OK.
                target.setResult(Activity.RESULT_OK)
                target.finish()
            }
            1 -> ((target as PhotoOptionsListener).owner as LoginFragmentAddPhoto).photoPicker.open()
            2 -> {
                target as ZoneActionsPanel
                // The remove request carries the user hash, the selected group id and the selected
                // zone name. selectedZone must be non-null, or the !! throws before anything is
                // sent. The panel is hidden as soon as send returns, without waiting for a reply.
                ApiClient(target.context, false).send(
                    target,
                    ZoneRemoveRequest(
                        UserPreferences.getInstance(target.context).getUser().UserHash,
                        GroupManager.selectedGroupId,
                        target.selectedZone!!.Name
                    )
                )
                target.hide()
            }
            3 -> {
                val context = target as Context
                (context as Activity).finish()
            }
            4 -> (target as FlightPagerAdapter).activity.setProgressVisible(false)
            5 -> {
                val loginManager = target as LoginManager
                if (!rd.a_2.b(LoginButton.c_2::class.java)) {
                    // Clears the current access token, authentication token and profile, then
                    // turns off express login in the login manager's preferences. A throwable from
                    // any step is caught so the click cannot crash, and the steps after the
                    // failing one are skipped.
                    try {
                        AccessTokenManager.getInstance().setCurrentAccessToken(null, true)
                        AuthenticationToken.setCurrentAuthenticationToken(null)
                        ProfileManager.getInstance().setCurrentProfile(null, true)
                        val editor = loginManager.sharedPreferences.edit()
                        editor.putBoolean("express_login_allowed", false)
                        editor.apply()
                    } catch (e2: Throwable) {
                        rd.a_2.a(LoginButton.c_2::class.java, e2)
                    }
                }
            }
            6 -> {
                target as LoginFragmentPassword
                (target.activity as WelcomeActivity).showRegisterFragment(target.email, false, false)
            }
            7 -> (target as DashboardFragmentAction).invoke()
            8 -> (target as PendingAction).invoke()
            else -> (target as DialogCallback).invoke()
        }
    }
}
