// Stand-in for Moloco ad renderer internals (renamed): here the merged error lambdas of the invitation screens.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import app.invites.phone.PseudoInvitationsViewModel
import com.brilabex.garvivo.android.R

/** Kind 24: syncing the groups after an accepted pseudo invitation failed; loading ends and the connection error shows. */
class d_2(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        val viewModel = target as PseudoInvitationsViewModel
        viewModel.loadingSubject.onNext(false)
        viewModel.errorSubject.onNext(viewModel.context.getString(R.string.general_connectionError))
        return Unit
    }
}
