/*
 * Click handler for the onboarding invite screen. The join branch reads the typed code and
 * enqueues a FamilyJoinRequest carrying the logged-in user's hash, and WifeJoinCallback handles
 * the reply. Any exception while building or enqueuing the request is caught and turned into a
 * generic retry message on the view model's error subject. The other branch launches the QR scan
 * activity for a result.
 */
package app.onboarding.invite

import android.view.View
import api.ApiClient
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyJoinRequest
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.onboarding.wifeinvite.OnboardingWifeInviteFragment
import debuglog.DebugLogger

/** Action 0 joins the group with the entered code, any other action opens the QR scanner. */
class WifeInviteClickListener(
    val fragment: OnboardingWifeInviteFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (action) {

            0 -> {
                val viewModel = fragment.model

                val code = fragment.inviteCode.text.toString()

                val resources = viewModel.resources

                DebugLogger.logFlDebug("OnboardingWifeInviteViewModel join")

                try {
                    // A null context, or one that is not a BaseActivity, makes this cast throw,
                    // and the catch below turns that into the generic error message.
                    val activity = resources.context as BaseActivity
                    ApiClient(resources.context!!, false).enqueue(
                        WifeJoinCallback(
                            activity,
                            viewModel
                        ),
                        FamilyJoinRequest(
                            activity.settings.apiLoginResponse.UserHash,
                            code
                        )
                    )

                } catch (e: Exception) {
                    DebugLogger.logFlDebug(" try join error = " + e.message)
                    viewModel.errorSubject.onNext(resources.getStringResource(R.string.something_went_wrong_try_again))
                }
            }

            else -> {
                DebugLogger.logFlDebug("OnboardingWifeInviteFragment openScan")
                // Because the activity starts the scanner, the result arrives in the activity's
                // onActivityResult under request code 19516, not directly in this fragment.
                fragment.requireActivity().startActivityForResult(
                    ScanQrInviteActivity.createIntent(
                        fragment.requireContext(),
                        true,
                        false
                    ), 19516
                )
            }
        }
    }
}
