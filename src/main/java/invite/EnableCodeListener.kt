package invite

import api.ApiResponseListener
import app.background.MemberRepository
import app.dispatch5.GroupManager
import app.invite2.InviteLinkGenerator
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import io.reactivex.schedulers.Schedulers
import names.DefaultNameProvider

/**
 * The answer to enabling the group's invite code (asked for when a number is invited before the
 * group has one): the login data and groups are stored and the invite link is made from the new code.
 */
class EnableCodeListener(val viewModel: PseudoUserLocateViewModel) : ApiResponseListener {
    override fun onResponse(request: RequestBase, response: ResponseBase) {
        if (response.Status == ResponseBase.ResponseStatus.SUCCESS && response is FamilyEnableCodeResponse) {
            App.instance.onLoginSuccess(response)
            viewModel.disposables.add(GroupManager.loadGroups(response.Groups).subscribeOn(Schedulers.io()).subscribe())
            val code = response.Groups.firstOrNull { it.ID == GroupManager.selectedGroupId }?.Code
            if (code != null && !viewModel.isInviteLinkRequested) {
                viewModel.isInviteLinkRequested = true
                val name = MemberRepository.getCurrentMember()?.nameFixed
                InviteLinkGenerator.generateInviteLink(
                    code, MemberRepository.getCurrentUserId(),
                    if (name.isNullOrEmpty()) DefaultNameProvider.getDefaultName() else name, null
                )
            }
        } else {
            viewModel.notification.post(response.Error ?: viewModel.contextProvider.getString(R.string.general_connectionError))
        }
    }

    override fun onFinished() {
        viewModel.progressEvent.post(false)
    }
}
