/*
 * Turns the delete-account view model's one-shot effects into navigation and messages on the
 * hosting fragment's activity. It receives each effect while the fragment collects the effects
 * flow.
 */
package com.brilabex.garvivo.android.ui.deleteaccount

import android.content.Intent

import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.WelcomeActivity

import kotlinx.coroutines.flow.FlowCollector

class AccountDeleteEffectCollector(
    private val fragment: AccountDeleteFragment,
) : FlowCollector<DeleteAccountViewModel.ViewEffect> {
    override suspend fun emit(effect: DeleteAccountViewModel.ViewEffect) {
        when (effect) {
            // Going back through the dispatcher lets any registered back callbacks still run.
            DeleteAccountViewModel.ViewEffect.NavigateBack -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            is DeleteAccountViewModel.ViewEffect.NavigateToWelcome -> {
                val intent = Intent(fragment.requireActivity(), WelcomeActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // These flags start the welcome screen in a fresh task and clear the old back
                    // stack, and the boolean extra marks the launch as coming from account
                    // deletion.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtra("welcomeactivity.delete.account", true)
                }
                fragment.startActivity(intent)
            }
            is DeleteAccountViewModel.ViewEffect.ShowError -> (fragment.requireActivity() as BaseActivity).showNotificationText(effect.errorMessage)
        }
    }
}
