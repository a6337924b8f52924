/*
 * Hosts the two-plans paywall screen in a Compose view, backed by a fragment-scoped view model.
 * While the composition lives, a launched effect collects the view model's actions. Results from
 * the contact and country pickers come back through onActivityResult and reach the view model as
 * ContactSelected or CountrySelected events.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.brilabex.garvivo.android.trackybyphone.data.Country
import androidx.compose.ui.platform.ViewCompositionStrategy

class TwoOtherPlansFragment : Fragment() {
    /**
     * viewModels() scopes the instance to this fragment, so it outlives configuration changes.
     */
    internal val viewModel: TwoOtherPlansPaywallViewModel by viewModels()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results raise no event, but every result still reaches super.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CONTACT_REQUEST_CODE -> {
                    // The picker must return extras holding contact_phone; if the intent, its
                    // extras or the phone is missing, the !! throws NullPointerException.
                    data!!.extras!!.getString("contact_name")
                    val parcelableArrayListExtra =
                        data.extras!!.getString("contact_phone")
                    viewModel
                        .onEvent(
                            TwoOtherPlansPaywallViewModel.Event.ContactSelected(
                                parcelableArrayListExtra!!
                            )
                        )
                }
                COUNTRY_REQUEST_CODE -> {
                    // A result without a Country under "country" leaves this null, and the !! on
                    // the next line then throws.
                    val intent = data?.getParcelableExtra<Country>("country")
                    viewModel.onEvent(TwoOtherPlansPaywallViewModel.Event.CountrySelected(intent!!))
                }
                else -> {}
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which also
            // cancels the LaunchedEffect below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The effects are collected while the composition lives, as the other-plans paywall does.
                LaunchedEffect(Unit) { collectEffects() }
                AppTheme {
                    TwoOtherPlansPaywallScreen(viewModel)
                }
            }
        }

    public companion object {
        /**
         * These codes must match the literals passed to startActivityForResult in collectEffects.
         */
        private const val CONTACT_REQUEST_CODE: Int = 19508

        private const val COUNTRY_REQUEST_CODE: Int = 19510
    }
}
