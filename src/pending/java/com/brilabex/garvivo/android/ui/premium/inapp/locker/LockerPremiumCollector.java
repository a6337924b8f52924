/*
 * Reacts to each Boolean the flow emits by queuing an OpenDashboard event on the paywall view
 * model's events channel.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.locker;

import app.billing.BillingManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LockerPremiumCollector implements FlowCollector<Boolean> {
    public final PaywallViewModel viewModel;

    public LockerPremiumCollector(PaywallViewModel paywallViewModel) {
        this.viewModel = paywallViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public Object emit(Boolean bool, Continuation<? super Unit> continuation) {
        // Ignores the emitted value and re-reads the premium flag from BillingManager at emit
        // time; trySend does not suspend.
        this.viewModel.events.trySend(new PaywallViewModel.PaywallEvent.OpenDashboard(BillingManager.isPremium()));
        return Unit.INSTANCE;
    }
}
