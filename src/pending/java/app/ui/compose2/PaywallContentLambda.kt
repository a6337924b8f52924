/*
 * Lays out the enter-phone paywall screen inside a constraint layout. It places a phone header at
 * the top, a find button below it, an optional clear icon and a contacts button at the bottom. It
 * reads the view model's UiState, which must currently be in EnterPhone, and turns every click
 * into an Event sent through the one onContactsClick callback.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.ActionButton
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PhoneNumberHeader
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel

class PaywallContentLambda(
    private val host: ConstraintLayoutScope,
    helpersHashCode: Int,
    private val onClose: () -> Unit,
    private val state: TwoOtherPlansPaywallViewModel.UiState,
    private val onContactsClick: (TwoOtherPlansPaywallViewModel.Event) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Clears the scope's earlier references and constraints, so createRefs below starts fresh
        // on every recomposition instead of piling up.
        host.reset()
        with(host) {
            val (phoneInputRef, clearButtonRef, findButtonRef, contactsButtonRef) = createRefs()

            PhoneNumberHeader(
                Modifier.constrainAs(phoneInputRef) {
                    top.linkTo(parent.top)
                },
                state,
                onContactsClick
            )

            //Start: Find button: ----------------------------------------------------------------------------------------------------
            val findModifier = Modifier.constrainAs(findButtonRef) {
                top.linkTo(phoneInputRef.bottom)
            }

            // This cast throws ClassCastException for any other state, so this content must only
            // be composed while the screen is in EnterPhone.
            val stateEnterPhone = state.state as TwoOtherPlansPaywallViewModel.State.EnterPhone

            val isInputValid = stateEnterPhone.isInputValid

            val findStr = stringResource(R.string.find)

            // The click always sends FindClick. Only the canClickAnim flag follows input validity,
            // so any ignoring of invalid input has to happen in ActionButton or the handler.
            ActionButton(
                modifier = findModifier,
                labelText = findStr,
                onClick = { onContactsClick(TwoOtherPlansPaywallViewModel.Event.FindClick) },
                canClickAnim = isInputValid
            )
            //End: Find button;

            if (stateEnterPhone.showClearButton) {
                // Pinned to the parent's top end, as the header is to the parent's top, so the
                // icon sits over the header's upper right corner. It is composed only while
                // showClearButton is true.
                IconButton(
                    modifier = Modifier.wrapContentSize().constrainAs(clearButtonRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                    onClick = { onContactsClick(TwoOtherPlansPaywallViewModel.Event.ClearClick) }
                ) {
                    Icon(Icons.Default.Clear, contentDescription = null)
                }
            }

            //Start: Contacts button: ----------------------------------------------------------------------------------------------------
            val contactsModifier = Modifier.padding(horizontal = 48.dp).constrainAs(contactsButtonRef) {
                bottom.linkTo(parent.bottom)
                centerHorizontallyTo(phoneInputRef)
            }
            val orStr = stringResource(R.string.or_add_from_contacts)
            ActionButton(
                modifier = contactsModifier,
                labelText = orStr,
                btnIconResId = R.drawable.user_box_fill,
                onClick = { onContactsClick(TwoOtherPlansPaywallViewModel.Event.ContactsClick) }
            )
            //End: Contacts button;
        }
    }
}
