/*
 * Click handler that ends the activity hosting the invitations screen. It reaches that activity
 * through the fragment's view model context, which must be an Activity or the cast throws.
 */
package app.invites.phone

import android.app.Activity
import android.view.View
import com.brilabex.garvivo.android.invites.invitations.PseudoInvitationsFragment

/** Closes the invitations screen; every action does the same. */
class FinishClickListener(
    val fragment: PseudoInvitationsFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                (viewModel.context as Activity).finish()
            }
            else -> {
                val viewModel = fragment.viewModel
                (viewModel.context as Activity).finish()
            }
        }
    }
}
