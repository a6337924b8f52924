/*
 * Handles the reply to an add-user-to-family request on behalf of a PseudoUserLocateActivity. On
 * success it casts the reply to FamilyAddUserResponse, refreshes the current group's members using
 * the current user's ID, copies the last-members and anonymous-invite fields onto the group and
 * saves it on the io scheduler. On failure the activity shows the reply's error.
 */
package wellenor

import api.ApiResponseListener
import app.background.GroupManager
import app.background.MemberRepository
import com.brilabex.garvivo.android.data.api.FamilyAddUserResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import io.reactivex.schedulers.Schedulers

class FamilyAddUserHandler(val activity: PseudoUserLocateActivity) : ApiResponseListener {
    override fun onResponse(request: RequestBase, resp: ResponseBase) {
        activity.apply {
            if (resp.Status == ResponseBase.ResponseStatus.SUCCESS) {
                resp as FamilyAddUserResponse
                val group = GroupManager.getCurrentGroup()
                // The !! throws if GroupManager has no current group at this point, so a reply
                // arriving with no group selected crashes here.
                MemberRepository.updateGroupMembers(group!!, resp.FamilyMembers, false, getDataStore().getCurrentUser().ID)
                group.lastFamilyMembers = resp.LastFamilyMembers
                group.anonymousInvites = resp.AnonymousInvites
                GroupManager.updateGroup(group).e(Schedulers.io()).b()
            } else {
                showError(resp.Error)
            }
        }
    }

    /**
     * Nothing happens when the request ends, whatever its outcome.
     */
    override fun onFinished() {}
}
