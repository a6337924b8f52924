// Stand-in for GMS measurement's dynamite service: a is the analytics component once created.
package com.google.android.gms.measurement.internal

import app.analytics.AnalyticsCore

open class AppMeasurementDynamiteService {
    @JvmField
    var a: AnalyticsCore? = null
}
