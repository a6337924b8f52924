package app.dispatch3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import com.brilabex.garvivo.android.invites.InvitationActivity
import com.brilabex.garvivo.android.invites.qr.InviteViaQrFragment
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.login.LoginFragmentRegister
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.utils.UserPreferences
import java.util.ArrayList
import analytics.events.Analytics
import analytics.events.GroupJoinedEvent
import app.dispatch5.GroupManager
import debuglog.LogLevel as DebugLogger
import app.ui.callbacks.PseudoInvitationsViewModel
import push.messaging.FcmTokenRegistrar
import onboarding.wifeinvite.OnboardingWifeInviteViewModel

/** Single dispatching block for all 15 inline callback types.
 *  Branches on [kind]. */
class DispatchingCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : st.a_2,
    Runnable,
    o6.z_2 {
    /** Pads the view by the insets and keeps [first] 32dp above the bottom inset. */
    override fun h(
        view: View,
        insets: o6.t1_2,
    ): o6.t1_2 {
        val button = first as View
        val fragment: Fragment = second as InviteViaQrFragment
        // The bottom inset is not used as padding; it goes into the button margin instead.
        val systemInsets = insets.a.g(519)

        view.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, 0)
        val layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
        val i: Int = systemInsets.d
        // 32dp in pixels. At density 2.0 with a 48px bottom inset, the margin is 64 + 48 = 112px.
        val scale = (32 * fragment.resources.displayMetrics.density).toInt()
        layoutParams.bottomMargin = i + scale
        button.layoutParams = layoutParams

        // The insets are returned unchanged.
        return insets
    }

    override fun run() {
        when (kind) {
            8 -> {
                val invite = first as ar.c_2
                val viewModel = second as PseudoInvitationsViewModel
                val logger = DebugLogger.FL_DEBUG_LOGGER
                ac.k_2.E("insertGroups processSuccessfulLoginData success!")
                // The invite is marked done, and so is its entry at index invite.a in the view
                // model's list.
                invite.g = true
                val invites = viewModel.d
                // With an empty list, nothing is written to preferences.
                if (!invites.isEmpty()) {
                    (invites[invite.a] as ar.c_2).g = true
                    // Only entries not yet marked are kept, stored as JSON under
                    // PSEUDO_PENDING_INVITES.
                    val pending = ArrayList<Any?>()
                    for (item in invites) {
                        if (!(item as ar.c_2).g) {
                            pending.add(item)
                        }
                    }
                    val preferences = viewModel.c
                    val json = Gson().toJson(pending)
                    com.airbnb.lottie.n_2.w(preferences.a, "PSEUDO_PENDING_INVITES", json)
                }

                PseudoInvitationsViewModel.a(viewModel)
            }
            9 -> {
                val activity = first as BaseActivity?
                val viewModel = second as OnboardingWifeInviteViewModel
                val logger = DebugLogger.FL_DEBUG_LOGGER
                ac.k_2.E("OnboardingWifeInviteViewModel join SUCCESS next")
                // The activity must be non-null here, or !! throws.
                activity!!.q().E()
                viewModel.d.onNext(java.lang.Boolean.TRUE)
            }
            15 -> {
                val activity = first as ScanQrInviteActivity
                val resultActivity: Activity = second as ScanQrInviteActivity
                val logger = DebugLogger.FL_DEBUG_LOGGER
                ac.k_2.E("ScanQrInviteActivity insertGroups processSuccessfulLoginData success!")

                // The joined event is sent to every registered tracker, and each send is logged.
                val name = GroupJoinedEvent.instance.eventName
                for (tracker in Analytics.trackers.map.values) {
                    tracker.logEvent(name)
                    ac.k_2.J(a8.d_2.m(StringBuilder("[").append(tracker), "] : ", name))
                }

                // When n is set, the activity returns -1 (RESULT_OK) to its caller instead of
                // opening the main screen.
                if (activity.n) {
                    val resultLogger = DebugLogger.FL_DEBUG_LOGGER
                    ac.k_2.E("ScanQrInviteActivity RESULT_OK")
                    resultActivity.setResult(-1)
                } else {
                    // The main screen opens only when a member is known, showing that member and
                    // the group in GroupManager.d.
                    val member = com.facebook.appevents.h_2.a
                    if (member != null) {
                        val intent = Intent(activity, MainActivity::class.java)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_SHOWMEMBER", member.c)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_SHOWGROUP", GroupManager.d)
                            .addFlags(
                                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                        activity.startActivity(intent)
                    }
                }
                // The activity finishes on every path.
                resultActivity.finish()
            }
            17 -> {
                val fcm = first as FcmTokenRegistrar
                val context = second as Context
                // Writes null under FcmId.
                com.airbnb.lottie.n_2.w(UserPreferences.b(context).a, "FcmId", null)
            }
            else -> {
                // Nothing happens if the activity is gone, is not a BaseActivity, or the fragment
                // is no longer added.
                val fragment = first as LoginFragmentRegister
                val result = second as UserRegisterResponse
                (fragment.activity as BaseActivity?)?.let { baseActivity ->
                    if (fragment.isAdded) {
                        // A pending family invitation takes precedence over opening the first
                        // group.
                        when {
                            result.PendingFamilyInvitation -> {
                                val intent = Intent(baseActivity, InvitationActivity::class.java)
                                    .putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", result.PendingFamilyID)
                                    .putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", result.PendingInvitationFrom)
                                fragment.startActivityForResult(intent, 1)
                            }
                            // The keyboard is hidden before showInviteFragment is called; Groups must be non-empty
                            // here, or index 0 throws.
                            baseActivity is WelcomeActivity -> {
                                val activity1 = baseActivity
                                val d = fragment.d
                                (activity1.getSystemService("input_method") as InputMethodManager)
                                    .hideSoftInputFromWindow(d.windowToken, 0)
                                activity1.showInviteFragment(result.Groups[0].ID)
                            }
                        }
                    }
                }
            }
        }
    }
}
