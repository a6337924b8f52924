package app.dashboard

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.google.android.play.core.review.ReviewManagerFactory
import com.brilabex.garvivo.android.HistoryActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ar.ArActivity
import com.brilabex.garvivo.android.flight.FlightDetailActivity
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity
import com.brilabex.garvivo.android.utils.DialogClickListener
import analytics.events.InviteSource as AccessLevel

/**
 * One callback for many dashboard events: kind picks the handler and p1 carries its argument.
 * Every branch returns Unit.
 */
class DashboardCallback(private val fragment: DashboardFragment, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                @Suppress("UNUSED_VARIABLE")
                val showReview = p1 as Boolean?
                val manager = ReviewManagerFactory.create(fragment.requireActivity())
                // The review request completes asynchronously and the fragment may have detached
                // by then. The activity is read again, and nothing launches if it is gone or the
                // request failed.
                manager.requestReviewFlow().addOnCompleteListener {
                    if (!it.isSuccessful) return@addOnCompleteListener
                    val activity = fragment.activity ?: return@addOnCompleteListener
                    manager.launchReviewFlow(activity, it.result)
                }
            }
            1 -> {
                // p1 must be a Pair of alert text and link, both Strings, or these casts throw.
                val pair = p1 as Pair<*, *>
                val activity = fragment.requireActivity()
                val alert = pair.first as String
                val link = pair.second as String
                AlertDialog.Builder(activity).setTitle(R.string.app_name)
                        .setMessage(alert).setPositiveButton(android.R.string.ok, LinkDialogListener(activity, link, 0))
                        .setNegativeButton(android.R.string.cancel, null).show()
            }
            2 -> {
                val hasChat = p1 as Boolean
                // The fragment's view may already be destroyed, and the badge update is then
                // skipped.
                fragment.view?.findViewById<View?>(R.id.chat_badge)?.visibility = if (hasChat) View.VISIBLE else View.GONE
            }
            3 -> {
                @Suppress("UNUSED_VARIABLE")
                val openMap = p1 as Boolean?
                (fragment.activity as MainActivity).logout()
            }
            4 -> {
                @Suppress("UNUSED_VARIABLE")
                val openJoinCode = p1 as Boolean?
                val activity = fragment.requireActivity()
                // Yes passes this action to the dialog listener, and No only dismisses the dialog.
                val enableInviteCodeCallback = DashboardCallback2(fragment, 2)
                AlertDialog.Builder(activity)
                        .setTitle(R.string.memberList_joinCode)
                        .setMessage(R.string.memberList_joinCode_hint)
                        .setPositiveButton(R.string.general_yes, DialogClickListener(enableInviteCodeCallback, 5))
                        .setNegativeButton(R.string.general_no, null).show()
            }
            5 -> {
                // p1 must be a non-null Long, and it is sent as the user id extra.
                val userId = p1 as Long
                val context = fragment.requireContext()
                context.startActivity(Intent(context, FlightDetailActivity::class.java)
                        .putExtra("com.brilabex.garvivo.android.flight.FlightDetailActivity.EXTRA_USERID", userId))
            }
            6 -> {
                @Suppress("UNUSED_VARIABLE")
                val openInvite = p1 as Boolean?
                val activity = fragment.requireActivity()
                activity.startActivity(OnboardingInviteActivity.createIntent(activity, AccessLevel.IN_APP))
            }
            7 -> {
                val level = p1 as AccessLevel?
                if (level == AccessLevel.INVITE)
                    MapNavigator.startPremiumActivity(fragment.requireActivity(), AccessLevel.INVITE, 19518)
                else
                    MapNavigator.startPremiumActivity(fragment.requireActivity(), level!!, 19501)
            }
            8 -> {
                val level = p1 as AccessLevel
                MapNavigator.startPremiumActivity(fragment.requireActivity(), level, 19513)
            }
            9 -> {
                @Suppress("UNUSED_VARIABLE")
                val openHistory = p1 as Boolean?
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, HistoryActivity::class.java))
            }
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val openAr = p1 as Boolean?
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, ArActivity::class.java))
            }
        }
        return Unit
    }
}
