/*
 * Serves the join-circle fragment through one function class whose kind picks the behavior. Kind 0
 * wraps a kind 2 instance in themed content. Kind 2 reads the view model's UI state, renders
 * JoinCircleScreen with a cached event callback, attaches a cached navigation function and emits a
 * box for the joining overlay. Kind 1 turns a Bundle's groupCode into a ScanDataUpdated event.
 */
package app.compose

import alignment.Alignments
import android.os.Bundle
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.layout.i1_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.x0_2
import box.BoxPolicies
import com.facebook.appevents.l_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleFragment
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleViewModel
import keyhash.KeyHashes
import lambdas.ComposableLambdas
import modifiers.Modifiers
import node.NodeUpdaters
import resources.Strings
import theme.Theme

/**
 * kind is fixed at construction: 0 and any value other than 1 expect arg1 as t_2 and arg2 as Int,
 * while 1 reads only arg2, as a Bundle, and ignores arg1.
 */
class JoinCircleLambda(val fragment: JoinCircleFragment, val kind: Int) :
    Function2<Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (kind) {
            0 -> {
                val flags = arg2 as Int
                val composer = arg1 as t_2
                // The second argument is false only when the two low bits are exactly 0b10, so
                // flags 2 passes (0, false) and flags 3 passes (1, true).
                if (composer.S(flags and 0b1, (flags and 0b11) != 0b10)) {
                    Theme.ThemedContent(
                        ComposableLambdas.composableLambda(-1252523475, composer, JoinCircleLambda(fragment, 2)),
                        composer,
                        48
                    )
                } else {
                    composer.V()
                }
            }

            1 -> {
                val bundle = arg2 as Bundle
                // A missing groupCode key yields the default given here instead of null.
                val groupCode = bundle.getString("groupCode", "")

                // viewModel is read through .value, so the view model is obtained at the moment
                // the Bundle arrives.
                fragment.viewModel.value.onEvent(
                    JoinCircleViewModel.Event.ScanDataUpdated(
                        code = groupCode!!
                    )
                )
            }

            else -> {
                val viewModelLazy = fragment.viewModel
                val flags = arg2 as Int
                val composer = arg1 as t_2
                if (composer.S(flags and 0b1, (flags and 0b11) != 0b10)) {
                    // Both state, for the screen, and the joining flag for the overlay are read
                    // from this one holder.
                    val currentState = d0_2.d(viewModelLazy.value.readOnlyUiState, composer, 0)
                    val state = currentState.value as JoinCircleViewModel.UiState
                    val viewModel = viewModelLazy.value
                    val viewModelChanged = composer.h(viewModel)
                    var onEvent = composer.N()
                    val empty = p_2.a
                    // The stored callback is reused unless composer.h reports the view model as
                    // changed or the slot read back is identical to p_2.a, so a new view model
                    // always gets a fresh bound onEvent.
                    if (viewModelChanged || onEvent === empty) {
                        onEvent = viewModel::onEvent
                        composer.n0(onEvent)
                    }
                    fragment.JoinCircleScreen(state, onEvent as (JoinCircleViewModel.Event) -> Unit, composer, 0)

                    val fragmentChanged = composer.h(fragment)
                    var navigationEffect = composer.N()
                    // Same caching rule as the event callback, keyed on the fragment instead of
                    // the view model.
                    if (fragmentChanged || navigationEffect === empty) {
                        navigationEffect = i1_2(fragment, null, 14)
                        composer.n0(navigationEffect)
                    }
                    // The cached function is handed over with the key "navigation".
                    x0_2.d(composer, "navigation", navigationEffect as Function2<Any?, Any?, Any?>)

                    // Full-size box node hosting the joining progress overlay
                    val fillModifier = c_2.c
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.defaultAlignment, false)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val modifier = Modifiers.materialize(composer, fillModifier)
                    val factory = NodeUpdaters.constructor
                    // Emitting the node requires composer.a to be non-null; otherwise d0_2.k()
                    // runs and a NullPointerException is thrown.
                    if (composer.a == null) {
                        d0_2.k()
                        throw NullPointerException()
                    }
                    composer.g0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.q0()
                    }
                    d0_2.s(composer, measurePolicy, NodeUpdaters.setMeasurePolicy)
                    d0_2.s(composer, locals, NodeUpdaters.setCompositionLocals)
                    val setKeyHash = NodeUpdaters.setCompositeKeyHash
                    // The key hash is written only when composer.S is true or the stored slot
                    // differs from the current hash.
                    if (composer.S || composer.N() != keyHash) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    d0_2.s(composer, modifier, NodeUpdaters.setModifier)
                    // The progress overlay is shown according to the joining flag and labeled with
                    // the localized joining string.
                    l_2.d(
                        (currentState.value as JoinCircleViewModel.UiState).joining,
                        Strings.get(R.string.joining, composer),
                        composer,
                        3456
                    )
                    composer.r(true)
                } else {
                    composer.V()
                }
            }
        }
    }

}
