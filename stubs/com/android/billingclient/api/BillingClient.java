// Stand-in for Play Billing (com.android.billingclient:billing): connects at once and answers unpaid. Details come
// back for every product asked, a purchase flow ends as USER_CANCELED, queries return no purchases. Only tests fill
// PURCHASES, and then flows and queries answer with those purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.VisibleForTesting;
import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    /** Purchases the store holds; empty outside tests. */
    @VisibleForTesting
    static final List<Purchase> PURCHASES = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    private static void post(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }

    private static BillingResult ok() { return new BillingResult(BillingResponseCode.OK, ""); }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        post(() -> stateListener.onBillingSetupFinished(ok()));
    }

    public void endConnection() { ready = false; }

    /**
     * Makes details for every product asked, known or not, where Play Billing leaves unknown
     * products out.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.productList) details.add(new ProductDetails(p.productId, p.productType));
        post(() -> detailsListener.onProductDetailsResponse(ok(), new QueryProductDetailsResult(details)));
    }

    /**
     * Ignores the asked product type and returns every held purchase, where Play Billing returns
     * only purchases of that type.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> owned = new ArrayList<>(PURCHASES);
        post(() -> purchasesListener.onQueryPurchasesResponse(ok(), owned));
    }

    /**
     * Shows no purchase screen and answers OK even before startConnection. The outcome goes to the
     * listener as USER_CANCELED when nothing is held, else as every held purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> owned = new ArrayList<>(PURCHASES);
        if (owned.isEmpty()) {
            post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        } else {
            post(() -> listener.onPurchasesUpdated(ok(), owned));
        }
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        post(() -> ackListener.onAcknowledgePurchaseResponse(ok()));
    }

    BillingResult consume(ConsumeParams params) {
        PURCHASES.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        return ok();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases(PendingPurchasesParams params) { return this; }

        public Builder enableAutoServiceReconnection() { return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }
}
