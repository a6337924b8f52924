// Stand-in for Mintegral's config callback (minified names).
package com.mbridge.msdk.config.manager.callback

fun interface c_2 {
    fun a(values: Map<String, Any>)
}
