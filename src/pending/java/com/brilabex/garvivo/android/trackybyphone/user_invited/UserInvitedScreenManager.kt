/*
 * Shows a full-screen invited-user notice for a name held in storage, then hides it and may open
 * phone login. needToShow is a synchronous check. show waits 1400 ms and re-checks the stored
 * name, foreground state and SMS-sending flag. It then displays the layout and schedules
 * hideInvitedScreen 3000 ms later, so the notice is visible from about 1.4 s to 4.4 s after show.
 * hideInvitedScreen clears the stored name, so later needToShow calls return false.
 */
package com.brilabex.garvivo.android.trackybyphone.user_invited

import android.os.Handler
import android.view.View
import android.widget.TextView

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.analylics.AnalyticsManager
import com.brilabex.garvivo.android.trackybyphone.dashboard.LanmeRenViewManager
import com.brilabex.garvivo.android.trackybyphone.data.UniqueIdManager
import com.brilabex.garvivo.android.trackybyphone.login.LoginByPhoneActivity

class UserInvitedScreenManager(
    private val activity: BaseActivity,
    private var userInvitedLayout: View,
    private val userInvitedTextView: TextView
) {

    /**
     * Carries only the 1400 ms show step. The 3000 ms hide step is posted on a separate Handler,
     * so clearing this one does not cancel a hide that is already scheduled.
     */
    val handler: Handler = Handler()

    fun needToShow(lanmeRenViewManager: LanmeRenViewManager): Boolean {
        // True only when a non-empty invited name is stored, the app is in the foreground and no
        // SMS is being sent.
        return !(activity.storage.pseudoUserInvitedName.isNullOrEmpty()
                || !App.getInstance().isInForeground
                || lanmeRenViewManager.smsSending)
    }

    fun show(lanmeRenViewManager: LanmeRenViewManager) {
        // The conditions are read again when the delay ends, because they may have changed in the
        // 1400 ms since show was called.
        handler.postDelayed({
            if (activity.storage.pseudoUserInvitedName == null
                || !App.getInstance().isInForeground
                || lanmeRenViewManager.smsSending
            ) {
                handler.removeCallbacksAndMessages(null)
            } else {
                AnalyticsManager.sendEvent("Onboarding User Invited Animation")
                activity.supportActionBar?.hide()
                // An empty listener makes the layout clickable, so taps are consumed instead of
                // reaching the views underneath.
                userInvitedLayout.setOnClickListener { }
                userInvitedLayout.visibility = View.VISIBLE
                userInvitedTextView.text =
                    activity.getString(R.string.user_invited, activity.storage.pseudoUserInvitedName)
                lanmeRenViewManager.setVisible(false, false)
                hideInvitedScreen(lanmeRenViewManager)
            }
        }, 1400)
    }

    private fun hideInvitedScreen(lanmeRenViewManager: LanmeRenViewManager) {
        Handler().postDelayed({
            activity.storage.pseudoUserInvitedName = null
            val params = userInvitedLayout.layoutParams
            userInvitedLayout.elevation = 1f
            params.height = 0
            params.width = 0
            userInvitedLayout.visibility = View.GONE
            userInvitedLayout.invalidate()
            lanmeRenViewManager.setVisible(false, true)
            openEnterPhoneScreen()
        }, 3000)
    }

    private fun openEnterPhoneScreen() {
        // Login opens only if the user never changed their name, the login name still equals the
        // device name ignoring case, and the app is still in the foreground.
        if (!activity.storage.nameWasChanged()
            && activity.storage.apiLoginResponse.Name.equals(UniqueIdManager.getDeviceName(), true)
            && App.getInstance().isInForeground
        ) {
            activity.startActivity(
                LoginByPhoneActivity.createIntent(activity, br.LoginMethod.PHONE_NUMBER)
            )
        }
    }
}
