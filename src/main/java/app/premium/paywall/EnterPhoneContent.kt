/*
 * Lays out the phone-entry step of the paywall inside a constraint layout scope supplied by the
 * caller. A phone number row is pinned to the parent, and a find button and a contacts button are
 * placed relative to it. An extra centered button appears only when the step allows skipping. Each
 * button click goes through a small invoker object wrapping onEvent. The find button's enabled
 * flag and the extra button's presence both come from the EnterPhone state held in state.state.
 */
package app.premium.paywall

import app.callbacks2.e_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.facebook.appevents.k_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.other.CenterConstraint
import com.brilabex.garvivo.android.ui.premium.other.ChainConstraint
import com.brilabex.garvivo.android.ui.premium.other.FindButtonConstraints
import com.brilabex.garvivo.android.ui.premium.other.OtherFirstActionInvoker
import com.brilabex.garvivo.android.ui.premium.other.OtherRealMapPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.OtherSecondActionInvoker
import com.brilabex.garvivo.android.ui.premium.other.OtherThirdActionInvoker
import com.brilabex.garvivo.android.ui.premium.other.ParentEdgesConstraint
import com.brilabex.garvivo.android.ui.premium.other.PhoneNumberRow
import com.brilabex.garvivo.android.ui.premium.other.PremiumScreenSingletons
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.ActionButton as StatusButton

@Composable
fun EnterPhoneContent(
    scope: ConstraintLayoutScope,
    onBack: () -> Unit,
    state: OtherRealMapPaywallViewModel.UiState,
    onEvent: (Any) -> Unit,
) {
    // Clears refs and constraints left in the scope from a previous pass, so the refs created
    // below are the only ones in use after each recomposition.
    scope.reset()
    with(scope) {
        // extraButtonRef is always created but only gets a composable when canSkip is true.
        val (phoneRowRef, extraButtonRef, findButtonRef, contactsButtonRef) = createRefs()
        PhoneNumberRow(
            Modifier.constrainAs(phoneRowRef, remember { ParentEdgesConstraint }),
            state,
            onEvent,
        )
        val findButtonModifier = Modifier.constrainAs(
            findButtonRef,
            remember(phoneRowRef) { FindButtonConstraints(phoneRowRef) },
        )
        // Precondition: state.state must be an EnterPhone, otherwise this cast throws
        // ClassCastException.
        val enterPhoneState = state.state as OtherRealMapPaywallViewModel.State.EnterPhone
        val canSubmit = enterPhoneState.canGoNext
        // Stays disabled until canGoNext is true; the remembered invoker keeps one instance for as
        // long as onEvent stays the same.
        StatusButton(
            modifier = findButtonModifier,
            text = stringResource(R.string.find),
            onClick = remember(onEvent) { OtherFirstActionInvoker(onEvent) },
            enabled = canSubmit,
        )
        if ((state.state as OtherRealMapPaywallViewModel.State.EnterPhone).canSkip) {
            val extraButtonModifier = e_2.i(Modifier)
                .constrainAs(extraButtonRef, remember { CenterConstraint })
            val onExtraClick: () -> Unit = remember(onEvent) { OtherSecondActionInvoker(onEvent) }
            k_2.b(
                onExtraClick,
                extraButtonModifier,
                false,
                null,
                null,
                null,
                null,
                PremiumScreenSingletons.buttonContent,
            )
        }
        val contactsButtonModifier = Modifier.padding(horizontal = 48.dp).constrainAs(
            contactsButtonRef,
            remember(phoneRowRef) { ChainConstraint(phoneRowRef) },
        )
        // No enabled argument is passed, so this button uses StatusButton's default.
        StatusButton(
            modifier = contactsButtonModifier,
            text = stringResource(R.string.or_add_from_contacts),
            icon = R.drawable.user_box_fill,
            onClick = remember(onEvent) { OtherThirdActionInvoker(onEvent) },
        )
    }
}
