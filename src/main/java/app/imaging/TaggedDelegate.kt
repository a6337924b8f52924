/*
 * Passes an API response on to a delegate by treating it as a ResourceHolder and emitting true on
 * its client.
 */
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
        // Every kind value reaches the else branch, so request and response contents are not read.
        when (kind) {
            else -> { val holder = this.delegate as ResourceHolder; holder.client.onNext(true)
                return }
        }
    }

    override fun onFinished() { val currentKind = kind }
}
