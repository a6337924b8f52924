// Stand-in for Play Billing (com.android.billingclient:billing): the owned purchases of one product type.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
