/*
 * A function value that, given PseudoUserLocateData, opens PseudoUserLocateActivity from the
 * controller's activity. It passes the invite name, phone and invite types as extras, and the
 * result comes back under 19509, the same intent and code showPseudoUserLocate builds.
 */
package invite

import android.content.Intent

import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity

import invite.PseudoUserLocateViewModel.PseudoUserLocateData

internal class LocateDataHandler(
    private val receiver: InviteFlowController,
) : (PseudoUserLocateData) -> Unit {
    override fun invoke(data: PseudoUserLocateData) {
        val context = receiver.activity
        // A null name or phone throws NullPointerException here, before any intent is built.
        val userInviteName = data.userInviteName!!
        val userInvitePhone = data.userInvitePhone!!
        val groupInviteTypes = data.groupInviteTypes
        val intent = Intent(context, PseudoUserLocateActivity::class.java).apply {
            putExtra(
                PseudoUserLocateActivity.userNameExtraKey,
                userInviteName
            )
            putExtra(
                PseudoUserLocateActivity.userPhoneExtraKey,
                userInvitePhone
            )
            putExtra(
                PseudoUserLocateActivity.groupInviteTypesKey,
                groupInviteTypes
            )
        }
        context.startActivityForResult(intent, 19509)
    }
}
