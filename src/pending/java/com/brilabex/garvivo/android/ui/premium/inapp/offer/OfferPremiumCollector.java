/*
 * Collects premium-status updates, logs each value, and queues an OpenDashboard event on the offer
 * view model's events channel.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer;

import app.billing.BillingManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import logging.Log2;

public final class OfferPremiumCollector implements FlowCollector<Boolean> {
    public final OfferViewModel viewModel;

    public OfferPremiumCollector(OfferViewModel offerViewModel) {
        this.viewModel = offerViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public Object emit(Boolean bool, Continuation continuation) {
        Boolean bool2 = bool;
        // Only this log uses the emitted value; the event below carries BillingManager.isPremium()
        // read at this moment.
        Log2.INSTANCE.log("[FL] InAppOfferPaywallViewModel Premium status updated, isPremium: " + bool2);
        OfferViewModel offerViewModel = this.viewModel;
        // trySend returns without suspending, so emit completes immediately.
        offerViewModel.events.trySend(new OfferViewModel.OfferEvent.OpenDashboard(BillingManager.isPremium()));
        return Unit.INSTANCE;
    }
}
