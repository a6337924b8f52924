// Stand-in for Play Billing (com.android.billingclient:billing): a product with a plain price (one offer, one pricing phase).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String period;
    private final long priceMicros;

    /**
     * Period and price come from the id and type, not from the store. An inapp product costs 9.99
     * USD with no period. For other types, an id containing year or annual gives P1Y at 29.99,
     * quarter gives P3M at 11.99, week gives P1W at 2.99, and anything else gives P1M at 4.99.
     */
    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        String id = productId.toLowerCase(Locale.ROOT);
        if (BillingClient.ProductType.INAPP.equals(productType)) period = null;
        else if (id.contains("year") || id.contains("annual")) period = "P1Y";
        else if (id.contains("quarter")) period = "P3M";
        else if (id.contains("week")) period = "P1W";
        else period = "P1M";
        priceMicros = period == null ? 9_990_000L : period.equals("P1Y") ? 29_990_000L
                : period.equals("P3M") ? 11_990_000L : period.equals("P1W") ? 2_990_000L : 4_990_000L;
    }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }

    /**
     * Name and title repeat the id and the description is empty, unlike Play Billing, which gives
     * the store listing's text.
     */
    public String getName() { return productId; }

    public String getTitle() { return productId; }

    public String getDescription() { return ""; }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return period == null ? new OneTimePurchaseOfferDetails(priceMicros) : null;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return period == null ? null : Collections.singletonList(
                new SubscriptionOfferDetails(productId + ":base", new PricingPhase(priceMicros, period)));
    }

    static String format(long micros) { return String.format(Locale.US, "$%.2f", micros / 1_000_000.0); }

    public static final class OneTimePurchaseOfferDetails {
        private final long micros;

        OneTimePurchaseOfferDetails(long micros) { this.micros = micros; }

        public String getFormattedPrice() { return format(micros); }

        public long getPriceAmountMicros() { return micros; }

        public String getPriceCurrencyCode() { return "USD"; }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases phases;

        SubscriptionOfferDetails(String offerToken, PricingPhase phase) {
            this.offerToken = offerToken;
            this.phases = new PricingPhases(Collections.singletonList(phase));
        }

        public String getOfferToken() { return offerToken; }

        public PricingPhases getPricingPhases() { return phases; }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) { this.list = list; }

        public List<PricingPhase> getPricingPhaseList() { return list; }
    }

    public static final class PricingPhase {
        private final long micros;
        private final String period;

        PricingPhase(long micros, String period) {
            this.micros = micros;
            this.period = period;
        }

        public String getFormattedPrice() { return format(micros); }

        public long getPriceAmountMicros() { return micros; }

        public String getPriceCurrencyCode() { return "USD"; }

        public String getBillingPeriod() { return period; }
    }
}
