/*
 * Holds one ad revenue record. Currency defaults to USD, and the four trailing fields default to
 * null.
 */
package analytics.events

import com.appsflyer.MediationNetwork

data class AdRevenueData(
    val revenue: Double,
    val monetizationNetwork: String,
    val mediationNetwork: MediationNetwork,
    val currencyCode: String = "USD",
    val adFormat: String? = null,
    val adUnitId: String? = null, // Ad Unit ID
    val placement: String? = null,
    val countryCode: String? = null, // User country code
)
