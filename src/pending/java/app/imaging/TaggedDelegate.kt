package app.imaging

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.invites.invitations.PseudoInvitationsFragment

import api.ApiResponseListener

import app.resources.ResourceHolder

class TaggedDelegate(@JvmField val delegate: Any?, @JvmField val kind: Int) : ApiResponseListener {
    override fun onResponse(request: RequestBase, response: ResponseBase) {
        when (kind) {
            // For kind 0 only a UserLoginResponse is handled; any other response is ignored.
            0 -> { if (response is UserLoginResponse) {
                    val viewModel = delegate as PhoneViewModel
                    viewModel.progress.onNext(false)
                    val context = viewModel.context
                    val activity = context as BaseActivity
                    activity.storage().updateFromLogin(response)
                    // Null invites count as empty, so the activity finishes when there are none.
                    if (!response.Invites.orEmpty().isEmpty()) {
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        val fragment: Fragment = PseudoInvitationsFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("FROM_SETTINGS", false)
                        fragment.arguments = bundle
                        transaction.l(R.id.container, fragment, "PSEUDO_LOGIN_TAG")
                        transaction.d()
                    } else {
                        activity.finish()
                    }
                }
                return }
            else -> { val holder = this.delegate as ResourceHolder; holder.completed.onNext(true)
                return }
        }
    }

    override fun onFinished() { val currentKind = kind }
}
