/*
 * Holds one ad revenue record: amount, earning and mediation networks, and optional ad details;
 * currency defaults to USD.
 */
package app.analytics.events

import com.appsflyer.MediationNetwork

data class AdRevenueData(
    val revenue: Double,
    val monetizationNetwork: String,
    val mediationNetwork: MediationNetwork,
    val currencyCode: String = "USD",
    val adFormat: String? = null,
    val adUnitId: String? = null,
    val placement: String? = null,
    val countryCode: String? = null,
)
