/*
 * Posts the SecondaryPaywallEvent singleton to the secondary paywall view model for every emission
 * of a flow, ignoring the emitted value.
 */
package com.brilabex.garvivo.android.ui.premium.secondary;

import coroutines.Continuation2;

import flow.ValueCollector;

import kotlin.Unit;

public final class SecondaryFlowCollector implements ValueCollector {

    public final SecondaryPaywallViewModel viewModel;

    public SecondaryFlowCollector(SecondaryPaywallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object bool, Continuation2 owner) {
        this.viewModel.eventChannel.post(SecondaryPaywallEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
