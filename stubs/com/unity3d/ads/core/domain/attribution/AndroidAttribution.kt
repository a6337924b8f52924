// Stand-in for Unity Ads' attribution helper: a(attribution, context) gets the platform's measurement service (none below Android 13).
package com.unity3d.ads.core.domain.attribution

import android.content.Context
import android.os.Build

class AndroidAttribution {
    companion object {
        @JvmStatic fun a(attribution: AndroidAttribution, context: Context): Any? =
            if (Build.VERSION.SDK_INT >= 33) context.getSystemService(android.adservices.measurement.MeasurementManager::class.java) else null
    }
}
