package app.callbacks

import app.invite.Invitation
import app.invites.phone.PseudoInvitationsViewModel
import com.google.gson.Gson
import io.reactivex.functions.Action

/**
 * Completion of a background step, picked by [kind]. Kind 27: the pseudo invitation [first] was
 * accepted and its group synced; it is marked accepted (in the list too), the invitations still
 * open are stored, and the list is shown again, or the screen closes once every one is accepted.
 */
class TaskCallback(val kind: Int, val first: Any?, val second: Any?) : Action, (Any?) -> Any? {
    override fun run() {
        val invitation = first as Invitation
        val viewModel = second as PseudoInvitationsViewModel
        invitation.accepted = true
        viewModel.invitations.firstOrNull { it.position == invitation.position }?.accepted = true
        val open = viewModel.invitations.filter { !it.accepted }
        viewModel.settings.prefs.edit().putString("PSEUDO_PENDING_INVITES", Gson().toJson(open)).apply()
        if (open.isEmpty()) {
            PseudoInvitationsViewModel.confirmOrFinish(viewModel)
        } else {
            viewModel.invitationsSubject.onNext(viewModel.invitations)
        }
    }

    override fun invoke(value: Any?): Any? {
        run()
        return Unit
    }
}
