/*
 * One class serves as an RxJava Action, a Runnable and an o6.z_2, casting its untyped first and
 * second values to whatever each branch expects. The h method lays out a button inside an
 * InviteViaQrFragment, while run chooses a branch by kind and serves both Action and Runnable.
 * Kind 17 writes the "FcmId" preference through the UserPreferences instance. Any other kind sends
 * a finished registration from LoginFragmentRegister either to the invitation screen or to the
 * invite fragment. A kind paired with the wrong payload fails with a ClassCastException at the
 * first cast.
 */
package app.dispatch3

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import com.brilabex.garvivo.android.invites.InvitationActivity
import com.brilabex.garvivo.android.invites.qr.InviteViaQrFragment
import com.brilabex.garvivo.android.login.LoginFragmentRegister
import com.brilabex.garvivo.android.utils.UserPreferences
import io.reactivex.functions.Action
import push.messaging.FcmTokenRegistrar

/** Single dispatching block for all 15 inline callback types.
 *  Branches on [kind]. */
class DispatchingCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Action,
    Runnable,
    o6.z_2 {
    /** Pads the view by the insets and keeps [first] 32dp above the bottom inset. */
    override fun h(
        view: View,
        insets: o6.t1_2,
    ): o6.t1_2 {
        val button = first as View
        val fragment: Fragment = second as InviteViaQrFragment
        val systemInsets = insets.a.g(519)

        // Bottom padding stays 0, and the button's bottom margin below uses systemInsets.d
        // instead.
        view.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, 0)
        val layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
        val i: Int = systemInsets.d
        // Converts 32 dp to pixels and truncates; at density 2.75 this gives 88.
        val scale = (32 * fragment.resources.displayMetrics.density).toInt()
        // With systemInsets.d at 63 and density 2.75, the margin is 63 + 88 = 151 px.
        layoutParams.bottomMargin = i + scale
        // Assigning layoutParams again makes the button request a new layout, which editing the
        // object alone does not do.
        button.layoutParams = layoutParams

        return insets
    }

    override fun run() {
        when (kind) {
            17 -> {
                val fcm = first as FcmTokenRegistrar
                val context = second as Context
                com.airbnb.lottie.n_2.w(UserPreferences.getInstance(context).prefs, "FcmId", null)
            }
            else -> {
                val fragment = first as LoginFragmentRegister
                val result = second as UserRegisterResponse
                (fragment.activity as BaseActivity?)?.let { baseActivity ->
                    if (fragment.isAdded) {
                        // Runs only while the fragment is attached to a BaseActivity host. A
                        // pending invitation wins over WelcomeActivity, and any other host does
                        // nothing.
                        when {
                            result.PendingFamilyInvitation -> {
                                val intent = Intent(baseActivity, InvitationActivity::class.java)
                                    .putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", result.PendingFamilyID)
                                    .putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", result.PendingInvitationFrom)
                                // Started from the fragment, so the result for request code 1
                                // returns to the fragment rather than the activity.
                                fragment.startActivityForResult(intent, 1)
                            }
                            // The keyboard is hidden before showInviteFragment is called; Groups must be non-empty
                            // here, or index 0 throws.
                            baseActivity is WelcomeActivity -> {
                                val activity1 = baseActivity
                                // The !! throws if nameField is null, and its window token picks
                                // the window whose keyboard is hidden.
                                val d = fragment.nameField!!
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
