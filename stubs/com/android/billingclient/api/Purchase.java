// Stand-in for Play Billing (com.android.billingclient:billing): a purchase read from its JSON receipt.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    public String getOrderId() { return json.optString("orderId", null); }

    public String getPackageName() { return json.optString("packageName"); }

    public long getPurchaseTime() { return json.optLong("purchaseTime"); }

    /**
     * This stub prefers purchaseToken over token, the reverse of Play Billing's order.
     */
    public String getPurchaseToken() { return json.optString("purchaseToken", json.optString("token")); }

    /**
     * A receipt without an acknowledged field reads as not acknowledged in this stub, while Play
     * Billing treats it as acknowledged.
     */
    public boolean isAcknowledged() { return json.optBoolean("acknowledged", false); }

    public int getPurchaseState() { return json.optInt("purchaseState") == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED; }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) for (int i = 0; i < ids.length(); i++) products.add(ids.optString(i));
        else if (json.has("productId")) products.add(json.optString("productId"));
        return products;
    }

    @Override
    public String toString() { return "Purchase. Json: " + originalJson; }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {}
    }
}
