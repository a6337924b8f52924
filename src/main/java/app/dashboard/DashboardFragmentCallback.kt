/*
 * Sends a one-argument callback to one of eleven dashboard handlers, picked by the case number
 * fixed at construction. The incoming value is cast to the type that handler expects, so a value
 * of the wrong type throws. Each handler is a private extension function on its value type: it
 * reads the value as this and reaches the fragment through the constructor property. Most handlers
 * ignore the value and use the call only as a trigger to open a screen, a dialog or the in-app
 * review flow.
 */
package app.dashboard

import analytics.events.InviteSource
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import app.listeners.DialogClickHandler
import com.brilabex.garvivo.android.utils.DialogClickListener
import com.google.android.play.core.review.ReviewManagerFactory
import com.brilabex.garvivo.android.HistoryActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ar.ArActivity
import com.brilabex.garvivo.android.flight.FlightDetailActivity
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity

class DashboardFragmentCallback(val fragment: DashboardFragment, val case: Int): (Any?) -> Unit {
  override fun invoke(value: Any?) {
    with(fragment) {
      when (case) {
        0 -> (value as Boolean?).showReviewFlow()
        1 -> (value as Pair<*, *>).openUrl()
        // Unlike the Boolean? cases, this cast is to a non-null type, so a null value throws here.
        2 -> (value as Boolean).isVisibleOnCallback()
        3 -> (value as Boolean?).logoutOnCallback()
        4 -> (value as Boolean?).showJoinCodeDialog()
        5 -> (value as Long).openDetailsOnCallback()
        6 -> (value as Boolean?).openInviteActivity()
        7 -> (value as InviteSource).onCallback()
        8 -> (value as InviteSource).openInviteScreenForResult()
        9 -> (value as Boolean?).openHistoryActivity()
        else -> (value as Boolean?).openArActivity()
      }
    }
  }

  private fun Boolean?.showReviewFlow() {
    val manager = ReviewManagerFactory.create(fragment.requireActivity())
    // The request completes asynchronously, so isAdded is checked again inside the listener. The
    // fragment may have been detached by then, and requireActivity would throw.
    manager.requestReviewFlow().addOnCompleteListener { if (it.isSuccessful && fragment.isAdded) manager.launchReviewFlow(fragment.requireActivity(), it.result) }
  }

  private fun Pair<*, *>.openUrl() {
    val activity = fragment.requireActivity()
    // The pair holds the dialog message first and the link second, and both must be Strings or the
    // cast throws.
    val alert = first as String
    val link = second as String
    // Only OK gets a listener, built from the activity, the link and the number 1. Cancel passes
    // null, so it just dismisses the dialog.
    AlertDialog.Builder(activity).setTitle(R.string.app_name)
      .setMessage(alert).setPositiveButton(android.R.string.ok, LinkDialogListener(activity, link, 1))
      .setNegativeButton(android.R.string.cancel, null).show()
  }

  private fun Boolean.isVisibleOnCallback() {
    // GONE frees the badge's layout space rather than only hiding it. Nothing happens if the
    // fragment has no view yet.
    fragment.view?.findViewById<View>(R.id.chat_badge)?.visibility = if (this) View.VISIBLE else View.GONE
  }

  /**
   * Casts the host to MainActivity, so a null or different host activity throws.
   */
  private fun Boolean?.logoutOnCallback() = (fragment.activity as MainActivity).logout()

  private fun Boolean?.showJoinCodeDialog() {
    val activity = fragment.requireActivity()
    // Action 2 is DashboardCallback2's else branch, so tapping Yes enables the invite
    // code.
    val enableInviteCodeCallback = DashboardCallback2(fragment, 2)
    AlertDialog.Builder(activity)
      .setTitle(R.string.memberList_joinCode)
      .setMessage(R.string.memberList_joinCode_hint)
      .setPositiveButton(R.string.general_yes, DialogClickListener(enableInviteCodeCallback, 5))
      .setNegativeButton(R.string.general_no, null).show()
  }

  private fun Long.openDetailsOnCallback() {
    val context = fragment.requireContext()
    // The Long is stored under a full string key, which must match the key the detail screen uses
    // to read it.
    context.startActivity(Intent(context, FlightDetailActivity::class.java).putExtra("com.brilabex.garvivo.android.flight.FlightDetailActivity.EXTRA_USERID", this))
  }

  private fun Boolean?.openInviteActivity() {
    val activity = fragment.requireActivity()
    activity.startActivity(OnboardingInviteActivity.createIntent(activity, InviteSource.IN_APP))
  }

  private fun InviteSource.onCallback() {
    when {
      // Only INVITE uses request code 19518. Every other source uses 19501, the same code as case
      // 0 of DashboardFragmentAction, so results from both routes arrive under one code.
      this == InviteSource.INVITE -> MapNavigator.startPremiumActivity(fragment.requireActivity(), this, 19518)
      else -> MapNavigator.startPremiumActivity(fragment.requireActivity(), this, 19501)
    }
  }

  /**
   * Unlike case 7, every source here uses request code 19513.
   */
  private fun InviteSource.openInviteScreenForResult() = MapNavigator.startPremiumActivity(fragment.requireActivity(), this, 19513)

  private fun Boolean?.openHistoryActivity() {
    fragment.requireActivity().let {
      it.startActivity(Intent(it, HistoryActivity::class.java))
    }
  }

  private fun Boolean?.openArActivity() {
    fragment.requireActivity().let {
      it.startActivity(Intent(it, ArActivity::class.java))
    }
  }
}
