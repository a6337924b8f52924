/*
 * Adapts a plain function type so each UI event it receives is forwarded to the view model's
 * onEvent.
 */
package com.brilabex.garvivo.android.onboarding.invite

class ActionFunctionReference(val viewModel: InviteViewModel) : (InviteViewModel.UiEvent) -> Unit {
    override fun invoke(p1: InviteViewModel.UiEvent) {
        viewModel.onEvent(p1)
    }
}
