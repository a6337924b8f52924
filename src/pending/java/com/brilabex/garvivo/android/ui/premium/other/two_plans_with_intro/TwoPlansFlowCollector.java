/*
 * Posts the PremiumChangedEvent singleton to the two-plans paywall view model for every value a
 * flow emits, ignoring the value.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro;

import coroutines.Continuation2;

import flow.ValueCollector;

import kotlin.Unit;

public final class TwoPlansFlowCollector implements ValueCollector {

    public final TwoPlansPaywallViewModel viewModel;

    public TwoPlansFlowCollector(TwoPlansPaywallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object bool, Continuation2 owner) {
        this.viewModel.eventChannel.post(PremiumChangedEvent.INSTANCE);
        // Returns Unit without suspending.
        return Unit.INSTANCE;
    }
}
