// Stand-in for Unity Ads' Firebase bridge (com.unity3d.services.core.fid.FIdStaticBridge): the app's Firebase Analytics
// instance, whose app-instance id the ads SDK reads.
package com.unity3d.services.core.fid

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class FIdStaticBridge {
    fun getInstance(context: Context): FirebaseAnalytics? = FirebaseAnalytics.getInstance(context)
}
