/*
 * For each Boolean the flow emits, queues OpenDashboardAction on the two-plan paywall view model's
 * actions channel, ignoring the value itself.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TwoPlansStateCollector implements FlowCollector<Boolean> {
    public final TwoOtherPlansPaywallViewModel viewModel;

    public TwoPlansStateCollector(TwoOtherPlansPaywallViewModel twoOtherPlansPaywallViewModel) {
        this.viewModel = twoOtherPlansPaywallViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public Object emit(Boolean bool, Continuation continuation) {
        // trySend does not suspend, so emit returns at once instead of waiting for the action to
        // be received.
        this.viewModel.actions.trySend(OpenDashboardAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
