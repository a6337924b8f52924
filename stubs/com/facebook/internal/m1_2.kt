// Stand-in for the Facebook SDK (com.facebook.android:facebook-core, minified names): utility; f reads a JSON
// array of strings into a set.
package com.facebook.internal

import org.json.JSONArray

object m1_2 {
    /** getGraphMeRequestWithCacheAsync: no Graph request is sent and no cache is kept, so [callback] is not called. */
    @JvmStatic
    fun p(callback: com.facebook.h0_2, accessToken: String?) {}

    /** Whether an activity of this app handles the auto app link scheme fb<application id>://applinks. */
    @JvmStatic
    fun v(): Boolean {
        val context = com.facebook.FacebookSdk.getApplicationContext()
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("fb${com.facebook.FacebookSdk.b()}://applinks"))
        intent.setPackage(context.packageName)
        return context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }

    @JvmStatic
    fun f(json: String?): HashSet<String>? {
        if (json.isNullOrEmpty()) return null
        val array = JSONArray(json)
        return (0 until array.length()).mapTo(HashSet()) { array.getString(it) }
    }

    /** Whether data processing is restricted (Limited Data Use); the app sets no data processing options, so it is not. */
    @JvmStatic
    fun w(): Boolean = false
}
