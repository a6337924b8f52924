/*
 * On every Boolean emitted, queues OpenDashboard on the secondary paywall view model's events
 * channel, regardless of the emitted value.
 */
package com.brilabex.garvivo.android.ui.premium.secondary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SecondaryStateCollector implements FlowCollector<Boolean> {
    public final SecondaryPaywallViewModel viewModel;

    public SecondaryStateCollector(SecondaryPaywallViewModel secondaryPaywallViewModel) {
        this.viewModel = secondaryPaywallViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public Object emit(Boolean bool, Continuation continuation) {
        // trySend does not suspend, so collection continues immediately without waiting for the
        // event's delivery.
        this.viewModel.events.trySend(OpenDashboard.INSTANCE);
        return Unit.INSTANCE;
    }
}
