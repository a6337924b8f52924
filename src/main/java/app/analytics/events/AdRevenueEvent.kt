/*
 * Maps AdRevenueData into an AMPLITUDE-only revenue event with value, currency, ad format and
 * placement.
 */
package app.analytics.events

import java.math.BigDecimal

/**
 * The value goes through BigDecimal in plain notation, so a revenue printing as 1.0E-4 is sent as
 * 0.00010.
 */
class AdRevenueEvent(data: AdRevenueData) : AnalyticsEvent(
    name = "af_ad_revenue",
    eventProperties = mapOf(
        "value" to BigDecimal(data.revenue.toString()).toPlainString(),
        "currency" to data.currencyCode,
        "ad_format" to data.adFormat,
        "placement" to data.placement,
    ),
    providers = setOf(AnalyticsProvider.AMPLITUDE),
)
