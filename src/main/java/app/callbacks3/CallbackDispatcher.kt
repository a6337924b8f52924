/*
 * Handles an API reply: only a UserLoginResponse is acted on, other responses are ignored. It
 * reads the view model from target, clears its loading flag, stores the login in the activity's
 * session, then either shows PseudoInvitationsFragment when invites exist or finishes the
 * activity.
 */
package app.callbacks3

import android.os.Bundle

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.invites.invitations.PseudoInvitationsFragment

import api.ApiResponseListener

import app.dralarel.DralaRelViewModel

/**
 * Reply listener; [target] is the object the callback acts on (kind 7: the phone screen's
 * DralaRelViewModel, for the hash validation FamilyUpdateCallback sends).
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : ApiResponseListener {

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        if (response is UserLoginResponse) {
            // The unchecked cast throws if target is null or not a DralaRelViewModel.
            val viewModel = target as DralaRelViewModel
            viewModel.loadingStateSubject.onNext(false)
            val activity = viewModel.context as BaseActivity
            activity.session.setLoginResponse(response)
            // orEmpty makes a null Invites list count as empty, so it leads to finish.
            if (response.Invites.orEmpty().isNotEmpty()) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                val invitationsFragment = PseudoInvitationsFragment()

                val args = Bundle()
                args.putBoolean("FROM_SETTINGS", false)
                invitationsFragment.arguments = args

                transaction.l(R.id.container, invitationsFragment, "PSEUDO_LOGIN_TAG")
                transaction.d()
                // Returning here keeps the activity open so the fragment can be shown.
                return
            }
            activity.finish()
        }
    }

    /**
     * Nothing is done when the request finishes.
     */
    override fun onFinished() {
    }
}
