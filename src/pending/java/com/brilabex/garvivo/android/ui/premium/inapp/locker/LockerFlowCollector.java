/*
 * Collects a flow for the premium locker and turns each emission into an OpenDashboard event on
 * the view model.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.locker;

import billing2.BillingManager;

import coroutines.Continuation2;

import flow.ValueCollector;

import kotlin.Unit;

public final class LockerFlowCollector implements ValueCollector {

    public final PremiumLockerViewModel viewModel;

    public LockerFlowCollector(PremiumLockerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object bool, Continuation2 owner) {
        // Premium status is read from BillingManager when the value arrives; the emitted value
        // itself is ignored.
        final boolean value = BillingManager.isPremium();
        this.viewModel.eventChannel.post(new PremiumLockerViewModel.UiEvent.OpenDashboard(value));
        // Returns Unit right away, so the collector never suspends.
        return Unit.INSTANCE;
    }
}
