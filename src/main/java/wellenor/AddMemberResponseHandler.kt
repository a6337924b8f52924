package wellenor

import com.brilabex.garvivo.android.data.api.FamilyAddUserResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import api.ApiResponseListener
import io.reactivex.schedulers.Schedulers

/**
 * Handles the reply to an add-member request. On success it merges the returned members into the
 * selected group, copies the member and invite fields, and saves the group in the background.
 * Otherwise it shows the server's error text on the activity.
 */
class AddMemberResponseHandler(val activity: PseudoUserLocateActivity) : ApiResponseListener {
    override fun onResponse(request: RequestBase, resp: ResponseBase) {
        if (resp.Status == ResponseBase.ResponseStatus.SUCCESS) {
            val response = resp as FamilyAddUserResponse

            // Throws NullPointerException if no group is selected when the reply arrives.
            val group = GroupManager.getSelectedGroup()!!
            MemberManager.updateGroupMembers(group, response.FamilyMembers, false, activity.session.currentUser.ID)
            group.lastFamilyMembers = response.LastFamilyMembers
            group.anonymousInvites = response.AnonymousInvites

            // The save runs on the io scheduler and is subscribed without callbacks, so its
            // completion and errors are not reported here.
            GroupManager.updateGroup(group).subscribeOn(Schedulers.io()).subscribe()
        } else {
            activity.showNotificationText(resp.Error)
        }
    }

    override fun onFinished() {}
}
