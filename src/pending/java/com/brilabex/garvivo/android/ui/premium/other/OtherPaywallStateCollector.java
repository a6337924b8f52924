/*
 * On every Boolean the flow emits, queues OpenDashboardEvent on the view model's actions channel,
 * whatever the emitted value is.
 */
package com.brilabex.garvivo.android.ui.premium.other;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class OtherPaywallStateCollector implements FlowCollector<Boolean> {
    public final OtherRealMapPaywallViewModel viewModel;

    public OtherPaywallStateCollector(OtherRealMapPaywallViewModel otherRealMapPaywallViewModel) {
        this.viewModel = otherRealMapPaywallViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public Object emit(Boolean bool, Continuation continuation) {
        // trySend does not suspend, so collection moves on without waiting for the action to be
        // consumed.
        this.viewModel.actions.trySend(OpenDashboardEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
