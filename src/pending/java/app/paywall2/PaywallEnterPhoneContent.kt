/*
 * Lays out the enter-phone step of the real-map paywall in a ConstraintLayout: a phone input, a
 * Find button, an optional clear button and a contacts button. Find and contacts are constrained
 * relative to the phone input's ref. Each click is forwarded to onAction through wrapper objects
 * that are remembered per onAction, so recomposition reuses them. The state's inner state must be
 * EnterPhone, or the casts throw.
 */
package app.paywall2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.other.ClearButtonConstraints
import com.brilabex.garvivo.android.ui.premium.other.ClearClick
import com.brilabex.garvivo.android.ui.premium.other.ContactsButtonConstraints
import com.brilabex.garvivo.android.ui.premium.other.ContactsClick
import com.brilabex.garvivo.android.ui.premium.other.FindButtonConstraints
import com.brilabex.garvivo.android.ui.premium.other.FindClick
import com.brilabex.garvivo.android.ui.premium.other.OtherPaywallComposables
import com.brilabex.garvivo.android.ui.premium.other.OtherRealMapPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.PaywallButton
import com.brilabex.garvivo.android.ui.premium.other.PhoneInputConstraints
import com.brilabex.garvivo.android.ui.premium.other.PhoneNumberInput
import components.ActionButton
import layout.LayoutModifiers
import resources.localizedString

@Composable
fun ConstraintLayoutScope.PaywallEnterPhoneContent(
    state: OtherRealMapPaywallViewModel.UiState,
    onAction: (Any) -> Unit,
) {
    // All four refs come from one call; the destructuring order decides which ref each composable
    // uses.
    val (phoneRef, clearRef, findRef, contactsRef) = createRefs()

    PhoneNumberInput(
        Modifier.constrainAs(phoneRef, remember { PhoneInputConstraints }),
        state,
        onAction,
    )

    // The constraints are remembered with phoneRef as the key, so they are rebuilt only when that
    // ref changes.
    val findModifier = Modifier.constrainAs(findRef, remember(phoneRef) { FindButtonConstraints(phoneRef) })
    // Find stays visible but is disabled until the state allows a search.
    val findEnabled = (state.state as OtherRealMapPaywallViewModel.State.EnterPhone).isFindEnabled
    PaywallButton(
        text = localizedString(R.string.find),
        modifier = findModifier,
        onClick = remember(onAction) { FindClick(onAction) },
        enabled = findEnabled,
    )

    // The clear button is composed only while isClearVisible is true, so clearRef then stays
    // unattached.
    if ((state.state as OtherRealMapPaywallViewModel.State.EnterPhone).isClearVisible) {
        val clearModifier = LayoutModifiers.sizeModifier(Modifier)
            .constrainAs(clearRef, remember { ClearButtonConstraints })
        ActionButton(
            onClick = remember(onAction) { ClearClick(onAction) },
            modifier = clearModifier,
            content = OtherPaywallComposables.clearButtonContent,
        )
    }

    // The padding comes before constrainAs, so it applies inside the constrained bounds.
    val contactsModifier = Modifier
        .padding(horizontal = 48.dp)
        .constrainAs(contactsRef, remember(phoneRef) { ContactsButtonConstraints(phoneRef) })
    PaywallButton(
        text = localizedString(R.string.or_add_from_contacts),
        modifier = contactsModifier,
        onClick = remember(onAction) { ContactsClick(onAction) },
        icon = R.drawable.user_box_fill,
    )
}
