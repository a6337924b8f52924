/*
 * Turns each value from a flow into an OpenDashboard event carrying the current premium status
 * from BillingManager.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer;

import billing2.BillingManager;

import coroutines.Continuation2;

import flow.ValueCollector;

import kotlin.Unit;

public final class OfferFlowCollector implements ValueCollector {

    public final OfferViewModels viewModel;

    public OfferFlowCollector(OfferViewModels viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object bool, Continuation2 owner) {
        // The emitted value is ignored; the status is read again on each emission.
        final boolean isPremium = BillingManager.isPremium();
        this.viewModel.eventChannel.post(new OfferViewModels.UiEvent.OpenDashboard(isPremium));
        // Unit is returned directly, so emit does not suspend.
        return Unit.INSTANCE;
    }
}
