/*
 * Opens PseudoUserLocateActivity for a result under request code 19509, using the activity held by
 * GroupInviteController. It passes along the invite name, phone and invite types from the given
 * data.
 */
package lanmeren.onboarding

import android.content.Intent
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import lanmeren.onboarding.PseudoUserLocateViewModel.PseudoUserLocateData

class PseudoUserLocateFunction constructor(
    private val receiver: GroupInviteController
) : (PseudoUserLocateData) -> Unit {

    override fun invoke(data: PseudoUserLocateData) {
        val activity = receiver.activity
        // Name and phone are nullable in the data but asserted here, so invoking this with either
        // one missing throws NullPointerException.
        val userName = data.userInviteName!!
        val userPhoneNumber = data.userInvitePhone!!
        val intent = Intent(activity, PseudoUserLocateActivity::class.java)
        intent.putExtra(PseudoUserLocateActivity.EXTRA_NAME, userName)
        intent.putExtra(PseudoUserLocateActivity.EXTRA_PHONE, userPhoneNumber)
        intent.putExtra(PseudoUserLocateActivity.EXTRA_GROUP_INVITE_TYPES, data.groupInviteTypes)
        activity.startActivityForResult(intent, 19509)
    }

}
