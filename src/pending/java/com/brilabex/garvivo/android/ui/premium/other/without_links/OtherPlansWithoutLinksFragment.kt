/*
 * Hosts a Compose screen for ordering a plan and connects it to WithoutLinksViewModel: collected
 * state drives the screen, and user callbacks are dispatched back as Actions. Country and contact
 * selection happen in picker activities launched for a result, and onActivityResult maps their
 * returned extras to CountrySelected or ContactSelected. The request codes given at launch are the
 * ones matched on return, so changing one requires changing the other.
 */
package com.brilabex.garvivo.android.ui.premium.other.without_links

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.brilabex.garvivo.android.trackybyphone.data.Country

class OtherPlansWithoutLinksFragment : Fragment() {

    /**
     * Created lazily on first read of viewModel and scoped to this fragment, so the same instance
     * survives configuration changes.
     */
    private val viewModelDelegate = viewModels<WithoutLinksViewModel>()
    val viewModel: WithoutLinksViewModel
        get() = viewModelDelegate.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition's disposal to the destruction of the view tree's lifecycle
            // owner rather than to detaching from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // With null as the starting value, nothing is composed until the view model emits
                // its first state.
                val state = viewModel.observeState().collectAsState(null).value
                state?.let {
                    OtherPlansWithoutLinksScreen(
                        state,
                        onSelectCountry = {
                            startActivityForResult(
                                Intent(context, CountryListActivity::class.java),
                                19510
                            )
                        },
                        onSelectNumber = {
                            startActivityForResult(
                                Intent(context, ContactsPickerActivity::class.java),
                                19508
                            )
                        },
                        onEnterPromoCode = { promo ->
                            viewModel.dispatch(WithoutLinksViewModel.Action.CodeChanged(promo))
                        },
                        onPlanSelected = { period ->
                            viewModel.dispatch(WithoutLinksViewModel.Action.PlanSelected(period))
                        },
                        onOrderNow = {
                            viewModel.dispatch(WithoutLinksViewModel.Action.OrderNowClicked)
                        }
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result other than RESULT_OK, or a request code not launched above, dispatches nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // contact picker result
                19508 -> {
                    data!!.extras!!.getString("contact_name")
                    // Only the phone extra is passed on in ContactSelected; the picker has to
                    // supply it whenever it reports success.
                    val phone = data.extras!!.getString("contact_phone")
                    viewModel.dispatch(WithoutLinksViewModel.Action.ContactSelected(phone!!))
                }
                // country picker result
                19510 -> {
                    val country = data?.getParcelableExtra<Country>("country")
                    viewModel.dispatch(WithoutLinksViewModel.Action.CountrySelected(country!!))
                }
            }
        }

        // Always forwards to the base class after any handling here.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object
}
