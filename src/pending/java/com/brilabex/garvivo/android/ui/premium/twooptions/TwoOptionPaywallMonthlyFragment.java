/*
 * Supplies the monthly option of a two-option paywall: its subscription is PREMIUM_MONTHLY_INT,
 * its alternative PREMIUM_QUARTERLY_WEEKLY, and its title and price text come from string
 * resources filled with price data from BillingManager.
 */
package com.brilabex.garvivo.android.ui.premium.twooptions;

import com.android.billingclient.api.SkuDetails;
import com.brilabex.garvivo.android.R;

import app.core.shared.common.billing.BillingManager;

public final class TwoOptionPaywallMonthlyFragment extends TwoOptionsPaywallFragment {

    @Override
    public String getPriceDescription() {
        BillingManager billing = BillingManager.INSTANCE;
        BillingManager.Subscription sub = BillingManager.Subscription.PREMIUM_MONTHLY_INT;
        SkuDetails skuDetails = billing.getSkuDetails(sub);
        // With no SkuDetails for the subscription, introPrice stays null and is still passed on,
        // while the regular price comes separately from getPrice.
        String introPrice = skuDetails == null ? null : skuDetails.b.optString("introductoryPrice");
        // The intro price goes first and the regular price second, matching the argument order the
        // one_month_price resource receives.
        String string = E(R.string.one_month_price, introPrice, billing.getPrice(sub));
        return string;
    }

    @Override
    public BillingManager.Subscription getSubscriptionType() {
        return BillingManager.Subscription.PREMIUM_MONTHLY_INT;
    }

    @Override
    public String getMonthlyTitle() {
        String string = D(R.string.one_month);
        return string;
    }

    @Override
    public BillingManager.Subscription getAlternativeSubscriptionType() {
        return BillingManager.Subscription.PREMIUM_QUARTERLY_WEEKLY;
    }

    @Override
    public void Y() {
        L = true;
    }

    @Override
    public void onProductsLoaded() {
        // nothing to do
    }
}
