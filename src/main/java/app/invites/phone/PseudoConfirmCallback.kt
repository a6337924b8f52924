/*
 * Handles the server reply to confirming one invitation, and always clears the loading flag first.
 * An error status posts its message and then, through confirmOrFinish, either prompts again about
 * unaccepted invitations or closes the screen. A FamilyConfirmPseudoResponse is saved as login
 * data and starts a group sync for the invitation's group. A non-error reply of any other type
 * does nothing beyond clearing the loading flag.
 */
package app.invites.phone

import api.ApiResponseListener
import app.background.GroupManager
import app.callbacks.TaskCallback
import app.ui.ForwardingCallback
import app.invite.Invitation
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.data.api.FamilyConfirmPseudoResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase

/** Handles the answer to confirming a single invitation. */
class PseudoConfirmCallback(
    val viewModel: PseudoInvitationsViewModel,
    val invitation: Invitation,
) : ApiResponseListener {

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        viewModel.loadingSubject.onNext(false)

        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            // Error is force-unwrapped, so an error reply that has no message throws here before
            // confirmOrFinish runs.
            viewModel.errorSubject.onNext(response.Error!!)
            PseudoInvitationsViewModel.confirmOrFinish(viewModel)

        } else if (response is FamilyConfirmPseudoResponse) {
            App.loginStore.save(response)
            // The sync subscription goes into the view model's disposables, so disposing that
            // composite also ends the sync.
            viewModel.disposables.add(
                GroupManager.syncGroups(
                    response.Groups,
                    invitation.groupId,
                    (viewModel.context as BaseActivity).settings.apiLoginResponse
                ).subscribe(
                    TaskCallback(27, invitation, viewModel),
                    ForwardingCallback(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.d_2(viewModel, 24),
                        1
                    )
                )
            )
        }
    }

    override fun onFinished() {
        viewModel.loadingSubject.onNext(false)
    }
}
