/*
 * Maps AdRevenueData to af_ad_revenue, sent only to Amplitude. Null ad format or placement stay
 * null.
 */
package analytics.events

import java.math.BigDecimal

class AdRevenueEvent(data: AdRevenueData) : AnalyticsEvent(
    eventName = "af_ad_revenue",
    properties = mapOf(
        "value" to BigDecimal(data.revenue.toString()).toPlainString(),
        "currency" to data.currencyCode,
        "ad_format" to data.adFormat,
        "placement" to data.placement
    ),
    destinations = setOf(
        AnalyticsProvider.AMPLITUDE
    ),
)
