/*
 * Composes the paywall's phone-entry body inside a constraint scope with four references: header,
 * secondary button, find button and contacts button. Each constraint block and click action is
 * remembered in the composer and rebuilt only on first composition or when a value it captures
 * changes. The captured value is headerRef for constraints and onAction for clicks. The find and
 * secondary buttons read viewState.state as EnterPhone, so this body expects that state.
 */
package app.paywall3

import androidx.compose.runtime.q_2
import androidx.compose.runtime.t_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.ContactsButtonConstraints
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.ContactsClickAction
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.FindButtonConstraints
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.FindClickAction
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.HeaderConstraints
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallComponents
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.SecondaryButtonConstraints
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.SecondaryClickAction
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoPlansSingletons
import kotlin.jvm.internal.Lambda
import n5.p_2

final class PaywallContentLambda(
    val scope: p_2,
    helpersHashCode: Int,
    val onChange: Function0<*>,
    val viewState: TwoOtherPlansPaywallViewModel.ViewState,
    val onAction: Function1<*, *>
) : Lambda<Unit>(2), (q_2, Int) -> Unit {

    override fun invoke(composer: q_2, changed: Int) {
        // This branch is taken only when bits 0, 1 and 3 of changed together equal exactly 2 (e.g.
        // changed = 2 or 6) and B() returns true; otherwise the whole layout below is built.
        if (((changed and 0xb) xor 2) == 0 && (composer as t_2).B()) {
            composer.V()
        } else {
            val scope = this.scope
            scope.c()
            val composerImpl = composer as t_2
            composerImpl.c0(1721251173)
            // scope.b is filled only while still null, so later compositions reuse the first
            // value.
            if (scope.b == null) {
                scope.b = scope.b_2()
            }
            val headerRef = scope.b()
            val secondaryRef = scope.b()
            val findRef = scope.b()
            val contactsRef = scope.b()

            var headerConstraints = composerImpl.N()
            val empty = androidx.compose.runtime.p_2.a
            // HeaderConstraints captures nothing, so it is stored once on first composition and
            // read back afterwards.
            if (headerConstraints == empty) {
                headerConstraints = HeaderConstraints
                composerImpl.n0(headerConstraints)
            }
            val modifier = k3.r_2.a
            val headerModifier = scope.a(modifier, headerRef, headerConstraints as Function1<*, *>)
            val viewState = this.viewState
            val onAction = this.onAction
            PaywallComponents.header(headerModifier, viewState, onAction, composerImpl, 0)

            val headerChanged = composerImpl.f(headerRef)
            var findConstraints = composerImpl.N()
            // FindButtonConstraints captures headerRef, so it is rebuilt whenever
            // composerImpl.f(headerRef) is true, as well as on first composition.
            if (headerChanged || findConstraints == empty) {
                findConstraints = FindButtonConstraints(headerRef)
                composerImpl.n0(findConstraints)
            }
            val findModifier = scope.a(modifier, findRef, findConstraints as Function1<*, *>)
            // The state must be EnterPhone; any other state fails this cast with
            // ClassCastException.
            val isLoading = (viewState.state as TwoOtherPlansPaywallViewModel.State.EnterPhone).isLoading
            val findText = qh.e_2.u(R.string.find, composerImpl)
            val actionChanged = composerImpl.f(onAction)
            var onFindClick = composerImpl.N()
            if (actionChanged || onFindClick == empty) {
                onFindClick = FindClickAction(onAction)
                composerImpl.n0(onFindClick)
            }
            PaywallComponents.actionButton(0, 4, composerImpl, null, findText, findModifier, onFindClick as Function0<*>, isLoading)

            // Each branch calls c0 with its own key and closes with r(false), so both paths make
            // matching calls whether or not the secondary button is shown.
            if ((viewState.state as TwoOtherPlansPaywallViewModel.State.EnterPhone).isSecondaryButtonVisible) {
                composerImpl.c0(1722038448)
                val baseModifier = b2.d_2.i(modifier)
                var secondaryConstraints = composerImpl.N()
                if (secondaryConstraints == empty) {
                    secondaryConstraints = SecondaryButtonConstraints
                    composerImpl.n0(secondaryConstraints)
                }
                val secondaryModifier = scope.a(baseModifier, secondaryRef, secondaryConstraints as Function1<*, *>)
                val secondaryActionChanged = composerImpl.f(onAction)
                var onSecondaryClick = composerImpl.N()
                if (secondaryActionChanged || onSecondaryClick == empty) {
                    onSecondaryClick = SecondaryClickAction(onAction)
                    composerImpl.n0(onSecondaryClick)
                }
                gd.d_2.d(
                    onSecondaryClick as Function0<*>, secondaryModifier, false, null, null, null, null,
                    TwoPlansSingletons.secondaryButtonContent, composerImpl, 806879232, 444
                )
                composerImpl.r(false)
            } else {
                composerImpl.c0(1722531627)
                composerImpl.r(false)
            }

            val horizontalPadding = 48f
            // The 48 value is applied only to the contacts button's modifier, not to the header or
            // find button.
            val paddedModifier = androidx.compose.foundation.layout.a_2.o(modifier, horizontalPadding, 0.0f, 2)
            val headerChangedAgain = composerImpl.f(headerRef)
            var contactsConstraints = composerImpl.N()
            // Same rule as the find constraints: ContactsButtonConstraints also captures
            // headerRef, so it is rebuilt when that reference changes.
            if (headerChangedAgain || contactsConstraints == empty) {
                contactsConstraints = ContactsButtonConstraints(headerRef)
                composerImpl.n0(contactsConstraints)
            }
            val contactsModifier = scope.a(paddedModifier, contactsRef, contactsConstraints as Function1<*, *>)
            val contactsText = qh.e_2.u(R.string.or_add_from_contacts, composerImpl)
            // The contacts button gets this icon where the find button got null, and it is passed
            // false where the find button gets isLoading.
            val contactsIcon: Int? = R.drawable.user_box_fill
            val contactsActionChanged = composerImpl.f(onAction)
            var onContactsClick = composerImpl.N()
            if (contactsActionChanged || onContactsClick == empty) {
                onContactsClick = ContactsClickAction(onAction)
                composerImpl.n0(onContactsClick)
            }
            PaywallComponents.actionButton(384, 8, composerImpl, contactsIcon, contactsText, contactsModifier, onContactsClick as Function0<*>, false)
            // Closes the group opened by c0(1721251173) at the start of the body.
            composerImpl.r(false)
        }
    }
}
