/*
 * Turns the invite view model's effects into navigation. Each emitted effect, mostly matched in
 * pairs of equivalent effect types, leads to one action on the hosting activity: sharing the
 * selected group's code, opening the map, upsell or location-permission screen, or finishing. The
 * fragment's context and activity are read at emit time, and requireActivity throws when the
 * fragment is detached, so effects must only arrive while it is attached.
 */
package com.brilabex.garvivo.android.onboarding.invite

import android.content.Intent
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.MemberListActivity
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.onboarding.invite.InviteViewModel.UiEffect.*
import com.brilabex.garvivo.android.onboarding.upsell.UpsellOnboardingActivity
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import com.brilabex.garvivo.android.utils.ViewUtils
import kotlinx.coroutines.flow.FlowCollector

class NavigationEffectCollector(private val fragment: OnboardingInviteFragment) :
    FlowCollector<InviteViewModel.UiEffect> {
    override suspend fun emit(value: InviteViewModel.UiEffect) {
        when (value) {
            is InviteSent, is ShareCodeEffect -> MemberListActivity.shareGroupCode(
                fragment.requireContext(),
                GroupManager.getSelectedGroup()
            )

            is NavigateToMap, is ShowMapEffect -> {
                // NEW_TASK with CLEAR_TOP removes any activities above an existing MainActivity in
                // the task rather than stacking another copy on top of them.
                val intent = Intent(fragment.context, MainActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                // Copies the hosting activity's launch extras, when present, so the next screen
                // gets the same arguments.
                fragment.requireActivity().intent?.extras?.let { intent.putExtras(it) }
                fragment.requireActivity().startActivity(intent)
                // Finishing here keeps Back from returning to the invite screen once the map is
                // open.
                fragment.requireActivity().finish()
            }

            is ShowUpsell, is ShowUpsellEffect -> {
                // CLEAR_TASK with NEW_TASK empties the current task before the upsell screen
                // starts, so this branch needs no explicit finish.
                val intent = Intent(fragment.requireActivity(), UpsellOnboardingActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                fragment.requireActivity().intent?.extras?.let { intent.putExtras(it) }
                fragment.startActivity(intent)
            }

            is RequestLocationPermission, is ShowPermissionsEffect -> {
                // CLEAR_TOP alone drops anything above an existing LocationPermissionsActivity in
                // this task without starting a new task.
                val intent = Intent(fragment.requireActivity(), LocationPermissionsActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true)
                ViewUtils.launchActivity(intent, fragment.requireActivity())
            }

            is NavigateToGroups -> fragment.requireActivity().finish()
        }
    }
}
