package app.onboarding

import com.brilabex.garvivo.android.onboarding.invite.InviteViewModel

/**
 * The invite screen's three action callbacks in one class: kind 0 is "later", 1 "share code", 2 "I am
 * done sharing". Each sends its view-model event to [event].
 */
class InviteEventDispatcher(private val kind: Int, private val event: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Later: no share, the view model picks the next onboarding step.
            0 -> event(InviteViewModel.UiEvent.DecideNextStep)
            1 -> event(InviteViewModel.UiEvent.SendInvite)
            // Done sharing: the "done" click the view model tracks before moving on.
            else -> event(InviteViewModel.UiEvent.Continue)
        }
    }
}
