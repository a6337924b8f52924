/*
 * Handles taps on the wife-invite onboarding screen, sending a family-join request or launching
 * the QR invite scanner depending on the mode fixed at construction. The join path takes its
 * context from the view model's resources and its user hash from the session, and
 * FamilyJoinCallback reports the result through the view model's subjects.
 */
package onboarding.wifeinvite

import android.view.View
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyJoinRequest
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.onboarding.wifeinvite.OnboardingWifeInviteFragment
import api.ApiClient
import app.ui.logDebugInfo
import util.MessageBuilder

/**
 * Mode 0 joins the family with the entered invite code, any other mode opens the QR invite scanner.
 */
class OnboardingWifeInviteClickListener(private val fragment: OnboardingWifeInviteFragment, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val resources = fragment.model.resources
                // The code is sent exactly as typed; an empty input is not rejected here.
                val inviteCode: String = fragment.inviteCode.text.toString()
                val viewModel: OnboardingWifeInviteViewModel = fragment.model
                logDebugInfo("OnboardingWifeInviteViewModel join")
                try {
                    // If the context is not a BaseActivity, or is null at the !! below, the
                    // exception is caught and becomes the generic retry message on errorSubject.
                    val activity: BaseActivity = resources.context as BaseActivity
                    val apiClient = ApiClient(resources.context!!, false)
                    val callback = FamilyJoinCallback(activity, viewModel)
                    val userHash =
                        activity.session.apiLoginResponse.UserHash
                    apiClient.send(
                        callback,
                        FamilyJoinRequest(
                            userHash,
                            inviteCode
                        )
                    )
                } catch (e: Exception) {
                    MessageBuilder.log(" try join error = ", e.message)
                    viewModel.errorSubject.onNext(
                        resources.getString(R.string.something_went_wrong_try_again)
                    )
                }
            }
            else -> {
                // Starting from the host activity means the scan result arrives in the activity's
                // onActivityResult, not the fragment's.
                logDebugInfo("OnboardingWifeInviteFragment openScan")
                // 19516 is the request code for the QR scan result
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
