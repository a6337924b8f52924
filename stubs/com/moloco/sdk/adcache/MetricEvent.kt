// Stand-in for the Moloco SDK's metric event (adcache.MetricEvent): one named client metric.
package com.moloco.sdk.adcache

class MetricEvent(val name: String)
