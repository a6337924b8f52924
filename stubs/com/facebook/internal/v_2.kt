// Stand-in for the Facebook SDK (com.facebook.android:facebook-core, minified names): checkFeature; with no
// fetched gatekeepers every feature answers disabled.
package com.facebook.internal

object v_2 {
    @JvmStatic
    fun a(callback: FeatureManager.Callback, feature: FeatureManager.Feature) = callback.onCompleted(false)
}
