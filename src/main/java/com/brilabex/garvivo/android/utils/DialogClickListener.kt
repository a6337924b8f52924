/*
 * Handles a dialog button click by running one of several app actions, chosen by the integer click
 * type fixed at construction. Each branch casts the stored target to the type it expects, so a
 * mismatch throws ClassCastException at click time. The dialog and which arguments are ignored, so
 * the listener does the same thing for any button it is attached to.
 */
package com.brilabex.garvivo.android.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import api.ApiClient
import app.dispatch5.GroupManager
import app.background.WebToAppSession
import com.brilabex.garvivo.android.SettingsActivity
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.data.api.ZoneRemoveRequest
import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto
import com.brilabex.garvivo.android.login.LoginFragmentPassword
import app.dashboard.DashboardCallback2
import app.dashboard.LazyAction
import photo.AddPhotoPrompt
import toggle.SwitchPrompt
import zone.ui.ZoneButtonsView

/**
 * DialogInterface.OnClickListener used for various app dialogs.
 */
class DialogClickListener(@JvmField val _target: Any, @JvmField val _clickType: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Type 3, and any value not listed, falls to the else branch, which finishes the target as
        // an Activity.
        when (_clickType) {
            0 -> {
                ((_target as AddPhotoPrompt).fragment as LoginFragmentAddPhoto).listener.onConfirmed()
            }
            1 -> {
                (_target as SwitchPrompt).owner.applyChoice(false)
            }
            2 -> {
                val password = _target as LoginFragmentPassword
                (password.activity as WelcomeActivity)
                    .proceed(password.loginRequest, false, false)
            }
            4 -> (_target as LazyAction).invoke()
            5 -> (_target as DashboardCallback2).invoke()
            6 -> (_target as okhttp3.internal.http2.g_2).invoke()
            // Sends a removal request for the view's selected zone in the currently selected
            // group, using the stored user hash. It hides the view without waiting for the
            // response. selectedZone must be non-null, or !! throws.
            7 -> {
                val adapter = _target as ZoneButtonsView
                val apiClient = ApiClient(adapter.context, false)
                val zoneRemoveRequest = ZoneRemoveRequest(
                    AppPreferences.getInstance(adapter.context).getUser().UserHash,
                    GroupManager.selectedGroupId,
                    adapter.selectedZone!!.Name
                )

                apiClient.enqueue(adapter, zoneRemoveRequest)
                adapter.hide()
            }
            // Clears the pending web-to-app session data, user and active flag, plus the stored
            // token and user id when preferences exist. It then finishes the settings activity
            // with a result code.
            8 -> {
                val activity: Activity = _target as SettingsActivity
                WebToAppSession.pendingData = null
                WebToAppSession.pendingUser = null
                WebToAppSession.active = false
                val preferences = WebToAppSession.appPreferences
                preferences?.setWebToAppToken(null)
                preferences?.setWebToAppUserId(null)
                if (preferences != null) {
                    android.support.v4.media.a_2.v(preferences.preferences, "WEB_TO_APP_FINISH", false)
                }
                activity.setResult(-1)
                activity.finish()
            }
            else -> {
                val context = _target as Context
                (context as Activity).finish()
            }
        }
    }

}
