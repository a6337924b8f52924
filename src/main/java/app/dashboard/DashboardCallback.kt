/*
 * Handles one dashboard action per instance, chosen by the fixed kind given at construction:
 * showing the review flow, a link dialog or the chat badge, logging out, opening a dialog or
 * another screen, or routing a launch intent. Each kind casts the argument to the type it expects,
 * and invoke always returns Unit. The launch-intent kind switches the selected group through the
 * group manager, posts messages and events to the fragment's view model, and selects a member only
 * once the member strip's list contains that member.
 */
package app.dashboard

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import app.mapitems.Pickable
import app.model.NewIntentData
import billing2.BillingManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.brilabex.garvivo.android.HistoryActivity
import com.brilabex.garvivo.android.MessagesActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ar.ArActivity
import com.brilabex.garvivo.android.flight.FlightDetailActivity
import com.brilabex.garvivo.android.invites.InvitationActivity
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity
import com.brilabex.garvivo.android.utils.DialogClickListener
import io.reactivex.functions.Action
import java.util.Locale
import analytics.events.InviteSource as AccessLevel

/**
 * A kind that no branch names, 10 to 14 among them, falls through to the branch that opens the AR
 * screen. An argument of the wrong type throws at its cast.
 */
class DashboardCallback(private val fragment: DashboardFragment, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                @Suppress("UNUSED_VARIABLE")
                val showReview = p1 as Boolean?
                val manager = ReviewManagerFactory.create(fragment.requireActivity())
                // The request finishes later, when the fragment may no longer be attached. So the
                // activity is looked up again, and a failed request or a missing activity shows
                // nothing.
                manager.requestReviewFlow().addOnCompleteListener {
                    if (!it.isSuccessful) return@addOnCompleteListener
                    val activity = fragment.activity ?: return@addOnCompleteListener
                    manager.launchReviewFlow(activity, it.result)
                }
            }
            1 -> {
                // Expects a pair of message text and link. The OK button hands the link to
                // LinkDialogListener, and Cancel only closes the dialog.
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
                // When the fragment has no view, the badge is left as it is.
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
                // Yes passes a callback of kind 2 to the dialog's click listener, and No only
                // closes the dialog.
                val enableInviteCodeCallback = DashboardCallback2(fragment, 2)
                AlertDialog.Builder(activity)
                        .setTitle(R.string.memberList_joinCode)
                        .setMessage(R.string.memberList_joinCode_hint)
                        .setPositiveButton(R.string.general_yes, DialogClickListener(enableInviteCodeCallback, 5))
                        .setNegativeButton(R.string.general_no, null).show()
            }
            5 -> {
                // Expects a non-null Long, which is passed on as the user id extra of the flight
                // screen.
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
                // INVITE opens the premium screen with request code 19518, and any other level
                // with 19501. A null level throws at the !!.
                val level = p1 as AccessLevel?
                if (level == AccessLevel.INVITE)
                    MapNavigator.startPremiumActivity(fragment.requireActivity(), AccessLevel.INVITE, 19518)
                else
                    MapNavigator.startPremiumActivity(fragment.requireActivity(), level!!, 19501)
            }
            8 -> {
                val level = p1 as AccessLevel
                // Always uses request code 19513, whatever the level.
                MapNavigator.startPremiumActivity(fragment.requireActivity(), level, 19513)
            }
            9 -> {
                @Suppress("UNUSED_VARIABLE")
                val openHistory = p1 as Boolean?
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, HistoryActivity::class.java))
            }
            15 -> {
                // What the launch intent names (LaunchIntentHandler.dataLive): a widget tap its group
                // and member, a push tap its type, sender, group and place.
                val nidt = p1 as NewIntentData
                val vm = fragment.viewModel
                val groupId = nidt.showGroup
                // The info message is posted before any group handling, whatever the intent type.
                if (nidt.showInfo != null) vm.messages.post(nidt.showInfo)
                // Only an explicit true forces a sync, so null and false both skip it.
                if (nidt.forceSync == true) vm.updateGroups()
                // Another group is switched to first; the sync that follows hands the kept intent
                // (LaunchIntentHandler.pendingIntent) back here to select the member.
                if (groupId != null && groupId > 0L && nidt.isPush == false) {
                    // When the group is already selected, no sync follows, so the member is
                    // selected directly. A member id of 0 or null selects nothing.
                    if (groupId != GroupManager.selectedGroupId) {
                        switchGroup(vm, groupId, Action {})
                    } else if (nidt.showMember != null && nidt.showMember > 0L) {
                        selectMember(vm, nidt.showMember)
                    }
                } else if (nidt.isPush == true) {
                    val type = nidt.pushType
                    val pushMemberId = nidt.pushUserId
                    // Every type in this list moves the map to the sender. LaunchIntentHandler
                    // fills the push fields whenever isPush is true, which the !! operators below
                    // rely on.
                    if (type == 1 || type == 2 || type == 4 || type == 9 || type == 26 || type == 27
                        || type == 28 || type == 29 || type == 30 || type == 31 || type == 10
                    ) {
                        switchGroup(vm, nidt.pushGroupId!!, Action {})
                        // A member id of 0 skips selection, but the location update still runs.
                        if (pushMemberId!! != 0L) selectMember(vm, pushMemberId)
                        MapViewModel.updateMemberLocation(nidt.memberLat!!, nidt.memberLng!!, nidt.memberAcc!!, pushMemberId, nidt.time!!)
                        // Type 9 shows nothing more; type 31 opens the member's flight, or the
                        // paywall for a user without premium.
                        if (type != 31) {
                            if (type != 9) vm.messages.post(nidt.alert)
                        } else if (BillingManager.isPremium()) {
                            vm.flightsEvent.post(pushMemberId)
                        } else {
                            vm.upsellEvent.post(AccessLevel.LOCK)
                        }
                    } else if (type == 3) {
                        // The messages screen is started right away; it does not wait for the
                        // group switch to finish.
                        switchGroup(vm, nidt.pushGroupId!!, Action {})
                        fragment.startActivity(Intent(fragment.requireActivity(), MessagesActivity::class.java))
                    } else if (type == 100) {
                        // The joined member is preselected once the group's members are loaded.
                        vm.newMemberId = pushMemberId!!
                        switchGroup(vm, nidt.pushGroupId!!, ViewModelAction(vm, 0))
                    } else if (type == 7) {
                        val activity = fragment.requireActivity()
                        // Throws at the !! when the push carried no invitedBy extra.
                        activity.startActivity(Intent(activity, InvitationActivity::class.java)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", nidt.pushGroupId!!)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", nidt.invitedBy!!))
                    } else if (type == 25) {
                        // This event carries the user's own member id, not the push sender's id.
                        vm.helpToReconnectEvent.post(MemberManager.ownMemberId)
                    } else if (type == 999) {
                        // A missing or empty link shows the plain message; any other
                        // link is offered with it.
                        if (nidt.link == null || nidt.link.length == 0) {
                            vm.messages.post(nidt.alert)
                        } else {
                            // Reuses kind 1 through a new instance, so the link dialog is the same
                            // one kind 1 shows.
                            DashboardCallback(fragment, 1).invoke(Pair(nidt.alert!!, nidt.link!!))
                        }
                    } else {
                        // Unknown push types are only logged.
                        Log.w("Family", String.format(Locale.US, "Dashboard - Unhandled push: type=%d", type))
                    }
                }
            }
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val openAr = p1 as Boolean?
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, ArActivity::class.java))
            }
        }
        // Every branch ends here, so the caller always gets Unit back.
        return Unit
    }

    /** Selects the member as a tap in the member strip does, once the strip (filled by the sync) shows them. */
    private fun selectMember(vm: MapViewModel, memberId: Long) {
        // Observing with the view's lifecycle owner drops the observer when the view is destroyed,
        // even if the member never appears.
        vm.pickables.observe(fragment.viewLifecycleOwner, object : Observer<List<Pickable>> {
            override fun onChanged(value: List<Pickable>) {
                // Pickable ids have the form "member_" plus the id, so member 42 is matched by
                // "member_42". Lists without it are skipped, and the observer keeps waiting.
                if (value.none { it.id == "member_$memberId" }) return
                vm.pickables.removeObserver(this)
                vm.selectMemberById(memberId)
            }
        })
    }

    /** The group switch of the group chooser, kept with the view model's work; [done] runs once it is shown. */
    private fun switchGroup(vm: MapViewModel, groupId: Long, done: Action) {
        // The empty error handler ignores a failed switch, and in that case done never runs.
        // Adding the subscription to vm.disposables means it is disposed along with the view
        // model's other work.
        vm.disposables.add(GroupManager.switchGroup(groupId, vm.storage.getUser()).subscribe(done) {})
    }
}
