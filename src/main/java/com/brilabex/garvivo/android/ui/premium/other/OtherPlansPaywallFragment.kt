/*
 * Hosts the paywall as a Compose screen inside a fragment. It also connects the view model's
 * effects to the Android actions that the effect collector performs. The launched effect starts
 * collecting effects when the screen is first composed. Picker activities started by the collector
 * report back through onActivityResult, which turns the chosen contact phone or country into
 * view-model events.
 */
package com.brilabex.garvivo.android.ui.premium.other

import analytics.events.InviteSource
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.brilabex.garvivo.android.trackybyphone.data.Country

class OtherPlansPaywallFragment : Fragment() {

    val viewModel: OtherRealMapPaywallViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view lifecycle, not with the fragment
        // itself, so it is rebuilt whenever the view is recreated.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The Unit key starts collection once for each composition, and the collection is
            // cancelled when the composition is disposed.
            LaunchedEffect(Unit) {
                collectEffects()
            }
            OtherPlansPaywallScreen(viewModel)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled. Cancelled or failed picks go straight to super without
        // reaching the view model.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                REQ_CODE_GET_CONTACT -> {
                    // The contact picker must return extras that contain a contact_phone string.
                    val extras = data?.extras!!
                    extras.getString("contact_name")
                    val contactPhone = extras.getString("contact_phone")
                    viewModel.onEvent(OtherRealMapPaywallViewModel.Event.ContactSelected(contactPhone!!))
                }
                REQ_CODE_GET_COUNTRY -> {
                    val country = data?.getParcelableExtra<Country>("country")
                    viewModel.onEvent(OtherRealMapPaywallViewModel.Event.CountrySelected(country!!))
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val REQ_CODE_GET_CONTACT = 19508
        private const val REQ_CODE_GET_COUNTRY = 19510

        /**
         * Puts the referer into the arguments bundle under the key "referer".
         */
        fun newInstance(referer: InviteSource): OtherPlansPaywallFragment {
            val fragment = OtherPlansPaywallFragment()
            val bundle = Bundle()
            bundle.putSerializable("referer", referer)
            fragment.arguments = bundle
            return fragment
        }
    }
}
