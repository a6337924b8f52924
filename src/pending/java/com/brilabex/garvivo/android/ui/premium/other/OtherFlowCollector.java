/*
 * Forwards every emission of a flow to the two-other-plans paywall as the shared LongClickAdapter
 * event, whatever value was emitted.
 */
package com.brilabex.garvivo.android.ui.premium.other;

import coroutines.Continuation2;

import flow.ValueCollector;

import kotlin.Unit;

public final class OtherFlowCollector implements ValueCollector {

    public final TwoOtherPlansPaywallViewModel viewModel;

    public OtherFlowCollector(TwoOtherPlansPaywallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object bool, Continuation2 owner) {
        // The same singleton is posted each time, so the event has no payload.
        this.viewModel.eventChannel.post(LongClickAdapter.INSTANCE);
        return Unit.INSTANCE;
    }
}
