/*
 * Turns each one-shot effect from the welcome view model into an action: advancing the onboarding
 * activity, opening the join destination, starting the login activity, or opening the privacy or
 * terms URL. The fragment supplies the host activity, context and nav controller, so emit must run
 * while the fragment is attached, since requireContext throws otherwise.
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome

import android.content.Intent
import android.net.Uri
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.onboarding.permissions.PermissionOnboardingActivity
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector

internal class WelcomePrivacyEventCollector(private val fragment: WelcomePrivacyFragment): FlowCollector<WelcomeViewModel.Effect>{
    override suspend fun emit(value: WelcomeViewModel.Effect) {
        when (value) {
            // Close and Continue share this branch; if the host is not a
            // PermissionOnboardingActivity, the as? cast yields null and the effect is ignored.
            WelcomeViewModel.Effect.Close, Continue -> {
                (fragment.activity as? PermissionOnboardingActivity)?.navigateNext()
            }
            // Navigates to join_group with no arguments.
            WelcomeViewModel.Effect.Join, OpenJoinCircle -> {
                fragment.findNavController().navigate(R.id.join_group, null)
            }
            WelcomeViewModel.Effect.Login, OpenOldLogin -> {
                (fragment.activity as? PermissionOnboardingActivity)?.let { activity ->
                    with(activity){
                        // Starts WelcomeActivity with already_have_account set to true; nothing
                        // here finishes the onboarding activity, so it stays on the back stack.
                        startActivity(Intent(this, WelcomeActivity::class.java).apply {
                            putExtra("already_have_account", true)
                        }, null)
                    }
                }
            }
            WelcomeViewModel.Effect.OpenPrivacyPolicyLink, PrivacyPolicy -> {
                fragment.apply {
                    val context = requireContext()
                    val privacyPolicyUrl = context.getString(R.string.privacy_policy_url)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
                    // If no installed app can handle ACTION_VIEW for this URL, the intent is
                    // dropped without any feedback instead of throwing ActivityNotFoundException.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
            }
            // Handled the same way as the privacy link, using terms_of_use_url instead.
            WelcomeViewModel.Effect.OpenTermsAndConditionsLink -> {
                fragment.apply {
                    val context = requireContext()
                    val termsOfUseUrl = context.getString(R.string.terms_of_use_url)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(termsOfUseUrl))
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}
