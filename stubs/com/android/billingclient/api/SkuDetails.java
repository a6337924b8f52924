// Stand-in for Play Billing (com.android.billingclient:billing): the legacy SKU details, a JSON object.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class SkuDetails {
    public final JSONObject b;

    public SkuDetails(JSONObject json) { this.b = json; }
}
