// Stand-in for the Facebook SDK (com.facebook.android:facebook-core, minified names): feature gates.
package com.facebook.internal

object FeatureManager {
    fun interface Callback {
        fun onCompleted(enabled: Boolean)
    }

    enum class Feature { CrashReport, ErrorReport, AnrReport }
}
